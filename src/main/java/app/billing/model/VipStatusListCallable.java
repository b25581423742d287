/*
 * Runs a caller-supplied Room query and maps each returned row to a new VipStatus, keeping cursor
 * order. It reads through the DAO implementation's database. The query statement stays unreleased
 * after call() and is released only in finalize, so the same callable can run the query
 * repeatedly.
 */
package app.billing.model;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VipStatusListCallable implements Callable<List<VipStatus>> {

  public final RoomSQLiteQuery _statement;
  public final VipStatusDaoImpl daoImpl;

  public VipStatusListCallable(VipStatusDaoImpl daoImpl, RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this._statement = query;
  }

  @Override
  public List<VipStatus> call() throws Exception {
    final Cursor _cursor = DBUtil.query(daoImpl.database, _statement, false, null);
    try {
      // Indexes are resolved by name once. A query that omits any of the four columns throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      // An empty result gives an empty list, never null.
      final List<VipStatus> _result = new ArrayList<VipStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VipStatus _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new VipStatus();
        _item.id = _tmpId;
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _item.productId = _tmpProductId;
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.orderId = _tmpOrderId;
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.token = _tmpToken;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Returns the query to Room's pool when the callable is garbage-collected.
    _statement.release();
  }
}
