/*
 * Holds the database handle and the Room write statements for VipStatus: an insert-or-replace
 * adapter keyed by id, and a delete statement filtered by product. The callables reach the
 * database through the public database field. Each write binds the entity's strings by position,
 * and a null field is bound as SQL NULL.
 */
package app.billing.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class VipStatusDaoImpl implements VipStatusDao {

  public final RoomDatabase database;
  public final EntityInsertionAdapter<VipStatus> insertionAdapter;
  public final SharedSQLiteStatement deleteByProductStatement;

  public VipStatusDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<VipStatus>(__db) {
      @Override
      public String createQuery() {
        // A record whose id already exists replaces the old row whole. Positions 1 to 4 in bind
        // follow this column order.
        return "INSERT OR REPLACE INTO `VipStatus` (`id`,`productId`,`orderId`,`token`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VipStatus value) {
        // Each column gets its own null check, so a missing value is written as NULL instead of
        // failing the bind.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.productId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.productId);
        }
        if (value.orderId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.orderId);
        }
        if (value.token == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.token);
        }
      }
    };
    SharedSQLiteStatement _tmp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE from vipstatus";
        return _query;
      }
    };
    SharedSQLiteStatement _tmp_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // productId binds at position 1. Every VipStatus row with that exact productId is removed,
        // and the statement does nothing when none match.
        String _query = "DELETE from VipStatus where productId = ?";
        return _query;
      }
    };
    this.deleteByProductStatement = _tmp_1;
  }
}
