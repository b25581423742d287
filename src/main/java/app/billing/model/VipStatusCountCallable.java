/*
 * Runs a caller-supplied Room query and reads the first column of its first row as an Integer, for
 * single-value queries such as counts. The statement stays unreleased until finalize.
 */
package app.billing.model;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class VipStatusCountCallable implements Callable<Integer> {

  public final RoomSQLiteQuery _statement;
  public final VipStatusDaoImpl daoImpl;

  public VipStatusCountCallable(VipStatusDaoImpl daoImpl, RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this._statement = query;
  }

  @Override
  public Integer call() throws Exception {
    final Cursor _cursor = DBUtil.query(daoImpl.database, _statement, false, null);
    try {
      final Integer _result;
      // With no row the result is null, and a NULL first column also gives null. Otherwise a row
      // holding 3 returns 3.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    _statement.release();
  }
}
