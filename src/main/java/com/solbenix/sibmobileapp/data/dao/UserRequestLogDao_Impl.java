package com.solbenix.sibmobileapp.data.dao;

import D.h;

import D3.a_2;

import G7.p_2;

import Q6.n_2;

import U6.d_2;
import U6.i;
import U6.j_2;

import Z1.e_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.fragment.app.K0_2;
import androidx.room.B_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.solbenix.sibmobileapp.data.models.UserRequestLog;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import v8.D_2;
import v8.M_2;
import v8.g0_2;

/**
 * Room data access implementation for the user_request_log table. Every write runs inside its own
 * database transaction, and all three suspending methods take a continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserRequestLogDao_Impl implements UserRequestLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserRequestLog> __insertionAdapterOfUserRequestLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRequests;

  // The insertion adapter and the shared DELETE statement are built once per DAO and reused on
  // every call. Each must be released after use so the next call can acquire it again.
  public UserRequestLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserRequestLog = new EntityInsertionAdapter<UserRequestLog>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts on a unique key is replaced instead of
        // failing the insert. Inserting the same key twice therefore keeps only the later values.
        return "INSERT OR REPLACE INTO `user_request_log` (`id`,`serviceId`,`amount`,`toAccountIdentifier`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(e_2 stmt, UserRequestLog value) {
        if (value.getId() == null) {
          stmt.B(1);
        } else {
          stmt.Q(1, value.getId());
        }
        stmt.q(2, value.getServiceId());
        stmt.D(3, value.getAmount());
        stmt.q(4, value.getToAccountIdentifier());
        stmt.Q(5, value.getTimestamp());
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

  @Override
  public Object insertRequest(final UserRequestLog request,
      final d_2<? super n_2> $continuation) {
    return CoroutinesRoom.a(__db, new Callable<n_2>() {
      @Override
      public n_2 call() throws Exception {
        // endTransaction in the finally commits only if setTransactionSuccessful was reached. If
        // the insert throws, the write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserRequestLog.insert(request);
          __db.setTransactionSuccessful();
          return n_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object deleteAllRequests(final d_2<? super n_2> $continuation) {
    return CoroutinesRoom.a(__db, new Callable<n_2>() {
      @Override
      public n_2 call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally.
        // This returns it even when beginTransaction or the commit throws.
        final e_2 _stmt = __preparedStmtOfDeleteAllRequests.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.w();
            __db.setTransactionSuccessful();
            return n_2.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRequests.release(_stmt);
        }
      }
    }, $continuation);
  }

  @Override
  public Object clearUserRequestLog(final d_2<? super n_2> $continuation) {
    return CoroutinesRoom.a(__db, new Callable<n_2>() {
      @Override
      public n_2 call() throws Exception {
        final e_2 _stmt = __preparedStmtOfDeleteAllRequests.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.w();
            __db.setTransactionSuccessful();
            return n_2.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRequests.release(_stmt);
        }
      }
    }, $continuation);
  }

  // Returns the first row whose serviceId, amount and toAccountIdentifier all match, or null when
  // none do. The amount must equal the stored double exactly; 10.0 does not match 10.000001.
  @Override
  public Object getRequest(final String serviceId, final double amount,
      final String toAccountIdentifier, final d_2<? super UserRequestLog> $continuation) {
    try {
      final String _sql = "SELECT * FROM user_request_log WHERE serviceId = ? AND amount = ? AND toAccountIdentifier = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(3, _sql);
      int _argIndex = 1;
      _statement.q(_argIndex, serviceId);
      _argIndex = 2;
      _statement.D(_argIndex, amount);
      _argIndex = 3;
      _statement.q(_argIndex, toAccountIdentifier);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final RoomDatabase database = __db;
      final Callable<UserRequestLog> _callable = new Callable<UserRequestLog>() {
        @Override
        public UserRequestLog call() throws Exception {
          final Cursor _cursor = a_2.B(__db, _statement);
          try {
            final int _cursorIndexOfId = h.l(_cursor, "id");
            final int _cursorIndexOfServiceId = h.l(_cursor, "serviceId");
            final int _cursorIndexOfAmount = h.l(_cursor, "amount");
            final int _cursorIndexOfToAccountIdentifier = h.l(_cursor, "toAccountIdentifier");
            final int _cursorIndexOfTimestamp = h.l(_cursor, "timestamp");
            final UserRequestLog _result;
            if(_cursor.moveToFirst()) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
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
            _statement.c();
          }
        }
      };
      final Object result;
      // Inside an open transaction, the query runs on the calling thread. Dispatching it to
      // another thread would put it outside that transaction.
      if (database.isOpenInternal() && database.inTransaction()) {
        result = _callable.call();
      } else {
        // Run the query on the database's query dispatcher; cancelling the caller cancels the query.
        K0_2.p($continuation.getContext().i(B_2.a));
        final Map<String, Object> backingFieldMap = database.getBackingFieldMap();
        // The dispatcher built over the query executor is cached in the database's backing-field
        // map under "QueryDispatcher". Later calls reuse it instead of wrapping the executor
        // again.
        Object queryDispatcher = backingFieldMap.get("QueryDispatcher");
        if (queryDispatcher == null) {
          final Executor queryExecutor = database.getQueryExecutor();
          queryDispatcher = new M_2(queryExecutor);
          backingFieldMap.put("QueryDispatcher", queryDispatcher);
        }
        final i dispatcherContext = (v8.s_2) queryDispatcher;
        final v8.g_2 cancellableContinuation = new v8.g_2(android.support.v4.media.session.a_2.m($continuation));
        cancellableContinuation.l();
        final androidx.room.d_2 block = new androidx.room.d_2(_callable, cancellableContinuation, null);
        final j_2 emptyContext = j_2.a;
        // 2 & 1 is 0, so dispatcherContext is always the context combined here.
        final i combinedContext = v8.v_2.f(emptyContext, (2 & 1) != 0 ? emptyContext : dispatcherContext, true);
        final B8.d_2 defaultDispatcher = D_2.a;
        final i launchContext = combinedContext != defaultDispatcher && combinedContext.i(U6.e_2.a) == null ? combinedContext.c(defaultDispatcher) : combinedContext;
        final v8.a_2 job = new g0_2(launchContext, true);
        job.K(1, job, block);
        cancellableContinuation.n(new p_2(_cancellationSignal, 9, job));
        result = cancellableContinuation.k();
        final V6.a_2 suspendedMarker = V6.a_2.COROUTINE_SUSPENDED;
      }
      return result;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Empty because every column maps directly to a primitive or String, so no type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
