/*
 * Caches account rows in the UsersAccounts table and reads them back as lists or as LiveData. Both
 * writes are suspend methods: insertAll and clearUsersAccounts each hand a callable to
 * CoroutinesRoom, which runs it in a transaction and resumes the caller with Unit. The two
 * blocking reads and the LiveData read share the same row mapping, in which column indexes are
 * resolved by name. In that mapping, six text columns are read behind an isNull check and the
 * other six are read directly, mirroring how the insertion adapter binds them. getSdgAccounts
 * applies the same mapping to rows whose currencyCode is the literal 'SDG'.
 */
package com.solbenix.sibmobileapp.data.local;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UsersAccountsDao_Impl implements UsersAccountsDao {
  /**
   * The database shared by the adapter, the clear statement and every query below.
   */
  private final RoomDatabase __db;

  /**
   * Writes UsersAccounts entities with INSERT OR REPLACE, so a row clashing on a key with a stored
   * row replaces it rather than failing the batch.
   */
  private final EntityInsertionAdapter<UsersAccounts> __insertionAdapterOfUsersAccounts;

  /**
   * The shared clear statement. It is acquired and released around each use in clearUsersAccounts.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUsersAccounts;

  public UsersAccountsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsersAccounts = new EntityInsertionAdapter<UsersAccounts>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order sets bind positions 1 to 12 in bind below. The two lists must change
        // together.
        return "INSERT OR REPLACE INTO `UsersAccounts` (`accountNumber`,`fullAccountIdentifier`,`accountType`,`accountTypeAr`,`accountOwnerName`,`accountOwnerNameAr`,`currencyCode`,`currencyCodeAr`,`accountBranch`,`accountBranchAr`,`accountBranchEn`,`iban`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final UsersAccounts entity) {
        // Positions 1 and 2 are bound without a null check, so these getters must return non-null
        // strings for the insert to go through.
        statement.bindString(1, entity.getAccountNumber());
        statement.bindString(2, entity.getFullAccountIdentifier());
        // Positions 3 to 8 may be null, and a null value is bound as SQL NULL.
        if (entity.getAccountType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAccountType());
        }
        if (entity.getAccountTypeAr() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAccountTypeAr());
        }
        if (entity.getAccountOwnerName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAccountOwnerName());
        }
        if (entity.getAccountOwnerNameAr() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAccountOwnerNameAr());
        }
        if (entity.getCurrencyCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCurrencyCode());
        }
        if (entity.getCurrencyCodeAr() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCurrencyCodeAr());
        }
        // Positions 9 to 12 are bound directly, like positions 1 and 2, and so also need non-null
        // values.
        statement.bindString(9, entity.getAccountBranch());
        statement.bindString(10, entity.getAccountBranchAr());
        statement.bindString(11, entity.getAccountBranchEn());
        statement.bindString(12, entity.getIban());
      }
    };
    this.__preparedStmtOfClearUsersAccounts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, every account row is removed.
        final String _query = "DELETE FROM UsersAccounts";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column is stored as plain text.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<UsersAccounts> userAccounts,
      final Continuation<? super Unit> $completion) {
    // The whole list is inserted in one transaction. If any row throws, endTransaction rolls back
    // the entire batch, and an empty list commits nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUsersAccounts.insert(userAccounts);
          __db.setTransactionSuccessful();
          // Returning inside the try still lets the finally end the transaction. The transaction
          // commits because it was marked successful just before.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearUsersAccounts(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally,
        // after endTransaction has run, even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUsersAccounts.acquire();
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
          __preparedStmtOfClearUsersAccounts.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<UsersAccounts> getSdgAccounts() {
    // The currency filter is a literal in the SQL, so no argument is bound and acquire is given 0.
    // A row with a NULL currencyCode never matches.
    final String _sql = "SELECT * FROM UsersAccounts WHERE currencyCode = 'SDG'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read is refused while a coroutine transaction is running on this database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking indexes up by name makes the mapping independent of the column order of SELECT *.
      // An absent column throws here.
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
      final int _cursorIndexOfFullAccountIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAccountIdentifier");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountTypeAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeAr");
      final int _cursorIndexOfAccountOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOwnerName");
      final int _cursorIndexOfAccountOwnerNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOwnerNameAr");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCurrencyCodeAr = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCodeAr");
      final int _cursorIndexOfAccountBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranch");
      final int _cursorIndexOfAccountBranchAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchAr");
      final int _cursorIndexOfAccountBranchEn = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchEn");
      final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
      // The list is sized to the matching row count, so no matching accounts gives an empty list.
      final List<UsersAccounts> _result = new ArrayList<UsersAccounts>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UsersAccounts _item;
        final String _tmpAccountNumber;
        // The first two columns are read without an isNull check, matching the adapter, which
        // always binds them as strings.
        _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        final String _tmpFullAccountIdentifier;
        _tmpFullAccountIdentifier = _cursor.getString(_cursorIndexOfFullAccountIdentifier);
        final String _tmpAccountType;
        // The six nullable columns are checked with isNull first so that SQL NULL becomes a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        final String _tmpAccountTypeAr;
        if (_cursor.isNull(_cursorIndexOfAccountTypeAr)) {
          _tmpAccountTypeAr = null;
        } else {
          _tmpAccountTypeAr = _cursor.getString(_cursorIndexOfAccountTypeAr);
        }
        final String _tmpAccountOwnerName;
        if (_cursor.isNull(_cursorIndexOfAccountOwnerName)) {
          _tmpAccountOwnerName = null;
        } else {
          _tmpAccountOwnerName = _cursor.getString(_cursorIndexOfAccountOwnerName);
        }
        final String _tmpAccountOwnerNameAr;
        if (_cursor.isNull(_cursorIndexOfAccountOwnerNameAr)) {
          _tmpAccountOwnerNameAr = null;
        } else {
          _tmpAccountOwnerNameAr = _cursor.getString(_cursorIndexOfAccountOwnerNameAr);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final String _tmpCurrencyCodeAr;
        if (_cursor.isNull(_cursorIndexOfCurrencyCodeAr)) {
          _tmpCurrencyCodeAr = null;
        } else {
          _tmpCurrencyCodeAr = _cursor.getString(_cursorIndexOfCurrencyCodeAr);
        }
        final String _tmpAccountBranch;
        _tmpAccountBranch = _cursor.getString(_cursorIndexOfAccountBranch);
        final String _tmpAccountBranchAr;
        _tmpAccountBranchAr = _cursor.getString(_cursorIndexOfAccountBranchAr);
        final String _tmpAccountBranchEn;
        _tmpAccountBranchEn = _cursor.getString(_cursorIndexOfAccountBranchEn);
        final String _tmpIban;
        _tmpIban = _cursor.getString(_cursorIndexOfIban);
        // The twelve values are passed by position in table-column order, which must match the
        // UsersAccounts constructor's parameter order.
        _item = new UsersAccounts(_tmpAccountNumber,_tmpFullAccountIdentifier,_tmpAccountType,_tmpAccountTypeAr,_tmpAccountOwnerName,_tmpAccountOwnerNameAr,_tmpCurrencyCode,_tmpCurrencyCodeAr,_tmpAccountBranch,_tmpAccountBranchAr,_tmpAccountBranchEn,_tmpIban);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the one-shot query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UsersAccounts> getUserAccounts() {
    // There is no WHERE or ORDER BY clause. Every account is returned, in whatever order SQLite
    // scans the table.
    final String _sql = "SELECT * FROM UsersAccounts ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read has the same transaction check as getSdgAccounts.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
      final int _cursorIndexOfFullAccountIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAccountIdentifier");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountTypeAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeAr");
      final int _cursorIndexOfAccountOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOwnerName");
      final int _cursorIndexOfAccountOwnerNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOwnerNameAr");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCurrencyCodeAr = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCodeAr");
      final int _cursorIndexOfAccountBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranch");
      final int _cursorIndexOfAccountBranchAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchAr");
      final int _cursorIndexOfAccountBranchEn = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchEn");
      final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
      // An empty table produces an empty list, not null.
      final List<UsersAccounts> _result = new ArrayList<UsersAccounts>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UsersAccounts _item;
        final String _tmpAccountNumber;
        _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        final String _tmpFullAccountIdentifier;
        _tmpFullAccountIdentifier = _cursor.getString(_cursorIndexOfFullAccountIdentifier);
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        final String _tmpAccountTypeAr;
        if (_cursor.isNull(_cursorIndexOfAccountTypeAr)) {
          _tmpAccountTypeAr = null;
        } else {
          _tmpAccountTypeAr = _cursor.getString(_cursorIndexOfAccountTypeAr);
        }
        final String _tmpAccountOwnerName;
        if (_cursor.isNull(_cursorIndexOfAccountOwnerName)) {
          _tmpAccountOwnerName = null;
        } else {
          _tmpAccountOwnerName = _cursor.getString(_cursorIndexOfAccountOwnerName);
        }
        final String _tmpAccountOwnerNameAr;
        if (_cursor.isNull(_cursorIndexOfAccountOwnerNameAr)) {
          _tmpAccountOwnerNameAr = null;
        } else {
          _tmpAccountOwnerNameAr = _cursor.getString(_cursorIndexOfAccountOwnerNameAr);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final String _tmpCurrencyCodeAr;
        if (_cursor.isNull(_cursorIndexOfCurrencyCodeAr)) {
          _tmpCurrencyCodeAr = null;
        } else {
          _tmpCurrencyCodeAr = _cursor.getString(_cursorIndexOfCurrencyCodeAr);
        }
        final String _tmpAccountBranch;
        _tmpAccountBranch = _cursor.getString(_cursorIndexOfAccountBranch);
        final String _tmpAccountBranchAr;
        _tmpAccountBranchAr = _cursor.getString(_cursorIndexOfAccountBranchAr);
        final String _tmpAccountBranchEn;
        _tmpAccountBranchEn = _cursor.getString(_cursorIndexOfAccountBranchEn);
        final String _tmpIban;
        _tmpIban = _cursor.getString(_cursorIndexOfIban);
        _item = new UsersAccounts(_tmpAccountNumber,_tmpFullAccountIdentifier,_tmpAccountType,_tmpAccountTypeAr,_tmpAccountOwnerName,_tmpAccountOwnerNameAr,_tmpCurrencyCode,_tmpCurrencyCodeAr,_tmpAccountBranch,_tmpAccountBranchAr,_tmpAccountBranchEn,_tmpIban);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released because this method used it only once.
      _statement.release();
    }
  }

  @Override
  public LiveData getAllAccounts() {
    final String _sql = "SELECT * FROM UsersAccounts ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes only the UsersAccounts table. Each insertAll or clearUsersAccounts
    // invalidates it, and the callable then re-runs to emit the new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UsersAccounts"}, new Callable<List<UsersAccounts>>() {
      @Override
      @Nullable
      public List<UsersAccounts> call() throws Exception {
        // Every run opens its own cursor on the shared query. The query stays acquired between
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfFullAccountIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAccountIdentifier");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfAccountTypeAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeAr");
          final int _cursorIndexOfAccountOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOwnerName");
          final int _cursorIndexOfAccountOwnerNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOwnerNameAr");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfCurrencyCodeAr = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCodeAr");
          final int _cursorIndexOfAccountBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranch");
          final int _cursorIndexOfAccountBranchAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchAr");
          final int _cursorIndexOfAccountBranchEn = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchEn");
          final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
          final List<UsersAccounts> _result = new ArrayList<UsersAccounts>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsersAccounts _item;
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpFullAccountIdentifier;
            _tmpFullAccountIdentifier = _cursor.getString(_cursorIndexOfFullAccountIdentifier);
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpAccountTypeAr;
            if (_cursor.isNull(_cursorIndexOfAccountTypeAr)) {
              _tmpAccountTypeAr = null;
            } else {
              _tmpAccountTypeAr = _cursor.getString(_cursorIndexOfAccountTypeAr);
            }
            final String _tmpAccountOwnerName;
            if (_cursor.isNull(_cursorIndexOfAccountOwnerName)) {
              _tmpAccountOwnerName = null;
            } else {
              _tmpAccountOwnerName = _cursor.getString(_cursorIndexOfAccountOwnerName);
            }
            final String _tmpAccountOwnerNameAr;
            if (_cursor.isNull(_cursorIndexOfAccountOwnerNameAr)) {
              _tmpAccountOwnerNameAr = null;
            } else {
              _tmpAccountOwnerNameAr = _cursor.getString(_cursorIndexOfAccountOwnerNameAr);
            }
            final String _tmpCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _tmpCurrencyCode = null;
            } else {
              _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final String _tmpCurrencyCodeAr;
            if (_cursor.isNull(_cursorIndexOfCurrencyCodeAr)) {
              _tmpCurrencyCodeAr = null;
            } else {
              _tmpCurrencyCodeAr = _cursor.getString(_cursorIndexOfCurrencyCodeAr);
            }
            final String _tmpAccountBranch;
            _tmpAccountBranch = _cursor.getString(_cursorIndexOfAccountBranch);
            final String _tmpAccountBranchAr;
            _tmpAccountBranchAr = _cursor.getString(_cursorIndexOfAccountBranchAr);
            final String _tmpAccountBranchEn;
            _tmpAccountBranchEn = _cursor.getString(_cursorIndexOfAccountBranchEn);
            final String _tmpIban;
            _tmpIban = _cursor.getString(_cursorIndexOfIban);
            // The values are built in the same positional order as in getUserAccounts, so a
            // constructor change must be mirrored in all three reads.
            _item = new UsersAccounts(_tmpAccountNumber,_tmpFullAccountIdentifier,_tmpAccountType,_tmpAccountTypeAr,_tmpAccountOwnerName,_tmpAccountOwnerNameAr,_tmpCurrencyCode,_tmpCurrencyCodeAr,_tmpAccountBranch,_tmpAccountBranchAr,_tmpAccountBranchEn,_tmpIban);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query must stay usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The query object is shared by every re-run, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
