/*
 * Stores and reads rows of the user_request_log table through one RoomDatabase. Each write runs
 * through CoroutinesRoom with the transaction flag set and is wrapped in begin, mark-successful
 * and end, so a failure partway rolls it back. getRequest looks up one entry by service id, exact
 * amount and destination account, and yields null when nothing matches. Both delete methods borrow
 * the same reusable DELETE statement and hand it back in a finally block after each run.
 */
package com.solbenix.sibmobileapp.data.dao;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;


import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.solbenix.sibmobileapp.data.models.UserRequestLog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


@SuppressWarnings({"unchecked", "deprecation"})
public final class UserRequestLogDao_Impl implements UserRequestLogDao {
  // The database that every statement and transaction in this class runs against; both statement
  // holders below are bound to it when the object is built.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement and reuses it; under OR REPLACE, a row whose key
  // clashes with an existing one replaces that row instead of failing.
  private final EntityInsertionAdapter<UserRequestLog> __insertionAdapterOfUserRequestLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRequests;

  public UserRequestLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserRequestLog = new EntityInsertionAdapter<UserRequestLog>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 5 as used in bind below.
        return "INSERT OR REPLACE INTO `user_request_log` (`id`,`serviceId`,`amount`,`toAccountIdentifier`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserRequestLog value) {
        // A null id is bound as SQL NULL rather than as a number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // serviceId and toAccountIdentifier are bound with no null check, so their getters are
        // expected to return non-null strings.
        stmt.bindString(2, value.getServiceId());
        stmt.bindDouble(3, value.getAmount());
        stmt.bindString(4, value.getToAccountIdentifier());
        stmt.bindLong(5, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAllRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_request_log";
        return _query;
      }
    };
  }

  // CoroutinesRoom runs the insert off the caller; the returned Object is either Unit or the
  // coroutine suspension marker.
  @Override
  public Object insertRequest(final UserRequestLog request,
      final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserRequestLog.insert(request);
          // If this mark is skipped, for example because insert threw, endTransaction rolls the
          // insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object deleteAllRequests(final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire borrows the shared compiled DELETE; the outer finally returns it even when the
        // transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRequests.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRequests.release(_stmt);
        }
      }
    }, $continuation);
  }

  // Runs the same shared DELETE as deleteAllRequests, so it also empties the whole table.
  @Override
  public Object clearUserRequestLog(final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRequests.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRequests.release(_stmt);
        }
      }
    }, $continuation);
  }

  // All three values must match; amount uses exact double equality, so 25.5 finds a stored 25.5
  // but not a stored 25.50001.
  @Override
  public Object getRequest(final String serviceId, final double amount,
      final String toAccountIdentifier, final Continuation<? super UserRequestLog> $continuation) {
    try {
      final String _sql = "SELECT * FROM user_request_log WHERE serviceId = ? AND amount = ? AND toAccountIdentifier = ?";
      // The 3 is the number of ? placeholders that are bound below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      _statement.bindString(_argIndex, serviceId);
      _argIndex = 2;
      _statement.bindDouble(_argIndex, amount);
      _argIndex = 3;
      _statement.bindString(_argIndex, toAccountIdentifier);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final RoomDatabase database = __db;
      final Callable<UserRequestLog> _callable = new Callable<UserRequestLog>() {
        @Override
        public UserRequestLog call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfToAccountIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "toAccountIdentifier");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final UserRequestLog _result;
            // Only the first matching row is read, and with no ORDER BY the choice among several
            // matches is not fixed. An empty result gives null.
            if(_cursor.moveToFirst()) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                // id is read as a 32-bit int even though it was written with bindLong.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final String _tmpServiceId;
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              final String _tmpToAccountIdentifier;
              _tmpToAccountIdentifier = _cursor.getString(_cursorIndexOfToAccountIdentifier);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              _result = new UserRequestLog(_tmpId,_tmpServiceId,_tmpAmount,_tmpToAccountIdentifier,_tmpTimestamp);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _cursor.close();
            // The pooled query is released here after its single run.
            _statement.release();
          }
        }
      };
      final Object result;
      // Inside an open transaction the callable runs directly on the current thread, which holds
      // that transaction, instead of being dispatched.
      if (database.isOpenInternal() && database.inTransaction()) {
        result = _callable.call();
      } else {
        // Run the query on Room's query dispatcher; cancelling the caller cancels the query.
        result = CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $continuation);
      }
      return result;
    } catch (Throwable throwable) {
      // rethrow never returns. The throw keyword only lets the compiler accept this path, and
      // checked exceptions from call() pass through without being declared.
      throw rethrow(throwable);
    }
  }

  // This entity's columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown unchanged.
    throw (T) thrown;
  }
}
