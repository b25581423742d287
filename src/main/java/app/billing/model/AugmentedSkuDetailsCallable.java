/*
 * Runs a caller-supplied Room query and turns each cursor row into a new AugmentedSkuDetails,
 * decoding the stored price JSON with the DAO implementation's converter. The query runs against
 * the DAO's database only when call() is invoked, so the callable can be handed to an executor.
 * call() does not release the statement, so the same callable can run the query again. The release
 * happens in finalize.
 */
package app.billing.model;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.billing.pay.db.PriceDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AugmentedSkuDetailsCallable implements Callable<List<AugmentedSkuDetails>> {

  public final RoomSQLiteQuery _statement;
  public final AugmentedSkuDetailsDaoImpl daoImpl;

  public AugmentedSkuDetailsCallable(
      AugmentedSkuDetailsDaoImpl daoImpl,
      RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this._statement = query;
  }

  @Override
  public List<AugmentedSkuDetails> call() throws Exception {
    // The false argument asks Room not to copy the cursor into memory first, and null means there
    // is no cancellation signal.
    final Cursor _cursor = DBUtil.query(daoImpl.database, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A query missing any of these
      // eight columns throws here before any row is read.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTime");
      final int _cursorIndexOfMPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "mPrices");
      // The list is sized to the row count, so an empty result gives an empty list rather than
      // null.
      final List<AugmentedSkuDetails> _result = new ArrayList<AugmentedSkuDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AugmentedSkuDetails _item;
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _item = new AugmentedSkuDetails();
        _item.productId = _tmpProductId;
        final int _tmpCanPurchase;
        _tmpCanPurchase = _cursor.getInt(_cursorIndexOfCanPurchase);
        // SQLite holds the flag as an integer: 1 reads as true and 0 as false.
        _item.canPurchase = _tmpCanPurchase != 0;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.description = _tmpDescription;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final long _tmpRefreshTime;
        _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
        _item.refreshTime = _tmpRefreshTime;
        final String _tmpMPrices;
        _tmpMPrices = _cursor.getString(_cursorIndexOfMPrices);
        // Gson returns null for null text, so a row whose mPrices column is NULL yields a null
        // map.
        Map<String, List<PriceDetails>> mPricesData = daoImpl.converter.fromJson(_tmpMPrices);
        _item.mPrices = mPricesData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup or the JSON parse throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Hands the query back to Room's pool once the callable is garbage-collected.
    _statement.release();
  }
}
