/*
 * Holds the database handle, an insert-or-replace adapter and a reusable update statement for
 * AugmentedSkuDetails. It also holds the one PriceMapConverter that AugmentedSkuDetailsCallable
 * uses for decoding. The callables reach the database and the converter through these public final
 * fields. Writes bind each entity field to its column by position, and the price map is serialised
 * to JSON text.
 */
package app.billing.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.billing.pay.db.PriceDetails;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class AugmentedSkuDetailsDaoImpl implements AugmentedSkuDetailsDao {

  public final RoomDatabase database;
  public final EntityInsertionAdapter<AugmentedSkuDetails> insertionAdapter;
  public final SharedSQLiteStatement updateStatement;
  /**
   * One instance encodes prices here and decodes them in AugmentedSkuDetailsCallable.
   */
  public final PriceMapConverter converter = new PriceMapConverter();

  public AugmentedSkuDetailsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AugmentedSkuDetails>(database) {
      @Override public String createQuery() {
        // A row with an existing productId is replaced whole, so every column, including
        // canPurchase and refreshTime, takes the new object's value.
        return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`productId`,`canPurchase`,`type`,`title`,`description`,`name`,`refreshTime`,`mPrices`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 8 follow the column order in the query above. Reordering either side would
      // put values into the wrong columns.
      @Override public void bind(SupportSQLiteStatement stmt,
          AugmentedSkuDetails value) {
        if (value.productId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.productId);
        }
        // The flag is stored as 1 or 0, which matches the non-zero check on read.
        stmt.bindLong(2, value.canPurchase ? 1 : 0);
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        stmt.bindLong(7, value.refreshTime);

        Map<String, List<PriceDetails>> mPricesData = value.mPrices;
        String _tmp;
        PriceMapConverter _priceMapConverter = converter;
        // The nested map becomes a single JSON string so it fits in one text column.
        _tmp = _priceMapConverter.toJson(mPricesData);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    this.updateStatement = new SharedSQLiteStatement(database) {
      @Override public String createQuery() {
        // canPurchase binds at position 1 and productId at position 2. If no row has that
        // productId, nothing changes.
        String _query = "UPDATE augmentedskudetails SET canPurchase = ? where productId = ?";
        return _query;
      }
    };
  }
}
