/*
 * Keeps a local table of saved beneficiaries, where each row holds names in two languages, an
 * account type, an account id and a branch. Inserts use INSERT OR REPLACE and turn an id of 0 into
 * NULL, so a fresh entity is added and one with a nonzero id replaces any row whose key it clashes
 * with. Most methods block the caller and fail when called inside a suspending transaction.
 * clearUserBeneficiary is a suspend call run through CoroutinesRoom, and getAllBeneficiaries
 * returns LiveData that queries again whenever the table changes. Every read looks up the same
 * thirteen columns by name and passes them to the UserBeneficiary constructor in one fixed order.
 */
package com.solbenix.sibmobileapp.data.local;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.solbenix.sibmobileapp.data.models.UserBeneficiary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserBeneficiaryDao_Impl implements UserBeneficiaryDao {
  // Shared by every statement below; all reads, writes and invalidation tracking go through this
  // database.
  private final RoomDatabase __db;

  // One insertion adapter serves insert, insertAll and insertBeneficiaries, for single items and
  // lists alike.
  private final EntityInsertionAdapter<UserBeneficiary> __insertionAdapterOfUserBeneficiary;

  // Each SharedSQLiteStatement lends out its compiled statement through acquire and takes it back
  // through release, so every caller releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBeneficiary;

  // Holds the branch update, keyed on accountId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBeneficiaryBranch;

  // Holds the DELETE with no WHERE clause that clearUserBeneficiary uses to empty the table.
  private final SharedSQLiteStatement __preparedStmtOfClearUserBeneficiary;

  // Only builds the four statement holders; no SQL is executed here.
  public UserBeneficiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBeneficiary = new EntityInsertionAdapter<UserBeneficiary>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. Binding 0 sends NULL, while binding 12 sends 12
        // and, under OR REPLACE, replaces any row whose key clashes with 12.
        return "INSERT OR REPLACE INTO `UserBeneficiary` (`id`,`beneficiaryCif`,`aliasName`,`fullName`,`fullNameAr`,`accountType`,`accountId`,`accountIdDisplayValue`,`accountBranch`,`accountTypeNameEn`,`accountTypeNameAr`,`accountBranchNameAr`,`accountBranchNameEn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBeneficiary value) {
        // id is bound with no null check; the nullif in the SQL is what maps the value 0 to NULL.
        stmt.bindLong(1, value.getId());
        // Every text column is null-checked, so any of these fields may be null and is then stored
        // as SQL NULL.
        if (value.getBeneficiaryCif() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeneficiaryCif());
        }
        if (value.getAliasName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAliasName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullName());
        }
        if (value.getFullNameAr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullNameAr());
        }
        // getBeneficiariesByType filters on accountType, so a NULL here keeps the row out of every
        // such lookup.
        if (value.getAccountType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccountType());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccountId());
        }
        if (value.getAccountIdDisplayValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAccountIdDisplayValue());
        }
        if (value.getAccountBranch() == null) {
          stmt.bindNull(9);
        } else {
          // accountBranch is the column that updateBeneficiaryBranch later overwrites, matching
          // rows by accountId.
          stmt.bindString(9, value.getAccountBranch());
        }
        if (value.getAccountTypeNameEn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAccountTypeNameEn());
        }
        if (value.getAccountTypeNameAr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAccountTypeNameAr());
        }
        if (value.getAccountBranchNameAr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccountBranchNameAr());
        }
        if (value.getAccountBranchNameEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccountBranchNameEn());
        }
      }
    };
    // Deletes by id; the single compiled statement is reused on every call to deleteBeneficiary.
    this.__preparedStmtOfDeleteBeneficiary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single ? receives the id bound in deleteBeneficiary.
        final String _query = "DELETE FROM UserBeneficiary WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBeneficiaryBranch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first ? is the new branch and the second is the account id, the reverse of the
        // parameter order in updateBeneficiaryBranch.
        final String _query = "UPDATE UserBeneficiary SET accountBranch = ?  WHERE accountId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserBeneficiary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is removed.
        final String _query = "DELETE FROM UserBeneficiary";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction, so either all rows commit or none do; an empty list
  // commits no rows.
  @Override
  public void insertBeneficiaries(final List<UserBeneficiary> beneficiaries) {
    // Fails when called from inside a suspending transaction, because this method blocks the
    // calling thread instead of joining that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserBeneficiary.insert(beneficiaries);
      // setTransactionSuccessful must come before endTransaction; if it does not run, the whole
      // batch is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An id that matches no row deletes nothing and raises no error.
  @Override
  public void deleteBeneficiary(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeneficiary.acquire();
    int _argIndex = 1;
    // The id is bound on the borrowed statement before the transaction starts, and the outer
    // finally returns the statement to its holder.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Marking success before endTransaction is what commits the delete; an exception skips
        // this line and the delete is rolled back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBeneficiary.release(_stmt);
    }
  }

  // Updates the branch of every row that has this accountId, not just one row, and does nothing
  // when no row matches.
  @Override
  public void updateBeneficiaryBranch(final String accountId, final String accountBranch) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBeneficiaryBranch.acquire();
    int _argIndex = 1;
    // accountBranch fills index 1 and accountId fills index 2, matching the SET and WHERE
    // placeholders; both are bound without a null check.
    _stmt.bindString(_argIndex, accountBranch);
    _argIndex = 2;
    _stmt.bindString(_argIndex, accountId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // The same commit rule as in deleteBeneficiary applies: no success mark means rollback.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBeneficiaryBranch.release(_stmt);
    }
  }

  // Inserts one beneficiary in its own transaction, with the same replace-on-conflict and
  // 0-to-NULL id rules as the list inserts.
  @Override
  public void insert(final UserBeneficiary beneficiary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserBeneficiary.insert(beneficiary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes the same path as insertBeneficiaries, with one transaction around the whole list.
  @Override
  public void insertAll(final List<UserBeneficiary> beneficiaries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserBeneficiary.insert(beneficiaries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This suspend variant runs the DELETE through CoroutinesRoom with the transaction flag set and
  // returns Unit or the suspension marker.
  @Override
  public Object clearUserBeneficiary(final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed before the transaction and released in the outer finally, so a
        // failed delete still returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserBeneficiary.acquire();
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
          __preparedStmtOfClearUserBeneficiary.release(_stmt);
        }
      }
    }, $continuation);
  }

  // Blocks the caller. Rows whose accountType is NULL never match, because comparing NULL with =
  // is not true in SQL.
  @Override
  public List<UserBeneficiary> getBeneficiariesByType(final String accountType) {
    final String _sql = "SELECT * FROM UserBeneficiary WHERE accountType = ? ";
    // The query has one placeholder, so the pooled query is sized for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountType);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once started the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, not once per row; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeneficiaryCif = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaryCif");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasName");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfFullNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "fullNameAr");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfAccountIdDisplayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "accountIdDisplayValue");
      final int _cursorIndexOfAccountBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranch");
      final int _cursorIndexOfAccountTypeNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeNameEn");
      final int _cursorIndexOfAccountTypeNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeNameAr");
      final int _cursorIndexOfAccountBranchNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchNameAr");
      final int _cursorIndexOfAccountBranchNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchNameEn");
      // The list's capacity is set from the row count, so it does not grow while filling. An empty
      // result yields an empty list, not null.
      final List<UserBeneficiary> _result = new ArrayList<UserBeneficiary>(_cursor.getCount());
      // Each pass advances one row; moveToNext returns false after the last row, and right away on
      // an empty result.
      while(_cursor.moveToNext()) {
        final UserBeneficiary _item;
        final int _tmpId;
        // id is read with no null check, unlike every text column below.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBeneficiaryCif;
        // Each text column keeps a NULL as null instead of reading it through getString.
        if (_cursor.isNull(_cursorIndexOfBeneficiaryCif)) {
          _tmpBeneficiaryCif = null;
        } else {
          _tmpBeneficiaryCif = _cursor.getString(_cursorIndexOfBeneficiaryCif);
        }
        final String _tmpAliasName;
        if (_cursor.isNull(_cursorIndexOfAliasName)) {
          _tmpAliasName = null;
        } else {
          _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpFullNameAr;
        if (_cursor.isNull(_cursorIndexOfFullNameAr)) {
          _tmpFullNameAr = null;
        } else {
          _tmpFullNameAr = _cursor.getString(_cursorIndexOfFullNameAr);
        }
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        final String _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        }
        final String _tmpAccountIdDisplayValue;
        if (_cursor.isNull(_cursorIndexOfAccountIdDisplayValue)) {
          _tmpAccountIdDisplayValue = null;
        } else {
          _tmpAccountIdDisplayValue = _cursor.getString(_cursorIndexOfAccountIdDisplayValue);
        }
        final String _tmpAccountBranch;
        if (_cursor.isNull(_cursorIndexOfAccountBranch)) {
          _tmpAccountBranch = null;
        } else {
          _tmpAccountBranch = _cursor.getString(_cursorIndexOfAccountBranch);
        }
        final String _tmpAccountTypeNameEn;
        if (_cursor.isNull(_cursorIndexOfAccountTypeNameEn)) {
          _tmpAccountTypeNameEn = null;
        } else {
          _tmpAccountTypeNameEn = _cursor.getString(_cursorIndexOfAccountTypeNameEn);
        }
        final String _tmpAccountTypeNameAr;
        if (_cursor.isNull(_cursorIndexOfAccountTypeNameAr)) {
          _tmpAccountTypeNameAr = null;
        } else {
          _tmpAccountTypeNameAr = _cursor.getString(_cursorIndexOfAccountTypeNameAr);
        }
        final String _tmpAccountBranchNameAr;
        if (_cursor.isNull(_cursorIndexOfAccountBranchNameAr)) {
          _tmpAccountBranchNameAr = null;
        } else {
          _tmpAccountBranchNameAr = _cursor.getString(_cursorIndexOfAccountBranchNameAr);
        }
        final String _tmpAccountBranchNameEn;
        if (_cursor.isNull(_cursorIndexOfAccountBranchNameEn)) {
          _tmpAccountBranchNameEn = null;
        } else {
          _tmpAccountBranchNameEn = _cursor.getString(_cursorIndexOfAccountBranchNameEn);
        }
        // The argument order must match the UserBeneficiary constructor. Because most arguments
        // are Strings, swapping two of them would still compile and would quietly mix up fields.
        _item = new UserBeneficiary(_tmpId,_tmpBeneficiaryCif,_tmpAliasName,_tmpFullName,_tmpFullNameAr,_tmpAccountType,_tmpAccountId,_tmpAccountIdDisplayValue,_tmpAccountBranch,_tmpAccountTypeNameEn,_tmpAccountTypeNameAr,_tmpAccountBranchNameAr,_tmpAccountBranchNameEn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with no ORDER BY, so the order of the list is not fixed.
  @Override
  public List<UserBeneficiary> getBeneficiaries() {
    final String _sql = "SELECT * FROM UserBeneficiary";
    // The query has no placeholders, so there are zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Uses the same blocking read path as getBeneficiariesByType, on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeneficiaryCif = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaryCif");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasName");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfFullNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "fullNameAr");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfAccountIdDisplayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "accountIdDisplayValue");
      final int _cursorIndexOfAccountBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranch");
      final int _cursorIndexOfAccountTypeNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeNameEn");
      final int _cursorIndexOfAccountTypeNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeNameAr");
      final int _cursorIndexOfAccountBranchNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchNameAr");
      final int _cursorIndexOfAccountBranchNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchNameEn");
      final List<UserBeneficiary> _result = new ArrayList<UserBeneficiary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBeneficiary _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBeneficiaryCif;
        if (_cursor.isNull(_cursorIndexOfBeneficiaryCif)) {
          _tmpBeneficiaryCif = null;
        } else {
          _tmpBeneficiaryCif = _cursor.getString(_cursorIndexOfBeneficiaryCif);
        }
        final String _tmpAliasName;
        if (_cursor.isNull(_cursorIndexOfAliasName)) {
          _tmpAliasName = null;
        } else {
          _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpFullNameAr;
        if (_cursor.isNull(_cursorIndexOfFullNameAr)) {
          _tmpFullNameAr = null;
        } else {
          _tmpFullNameAr = _cursor.getString(_cursorIndexOfFullNameAr);
        }
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        final String _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        }
        final String _tmpAccountIdDisplayValue;
        if (_cursor.isNull(_cursorIndexOfAccountIdDisplayValue)) {
          _tmpAccountIdDisplayValue = null;
        } else {
          _tmpAccountIdDisplayValue = _cursor.getString(_cursorIndexOfAccountIdDisplayValue);
        }
        final String _tmpAccountBranch;
        if (_cursor.isNull(_cursorIndexOfAccountBranch)) {
          _tmpAccountBranch = null;
        } else {
          _tmpAccountBranch = _cursor.getString(_cursorIndexOfAccountBranch);
        }
        final String _tmpAccountTypeNameEn;
        if (_cursor.isNull(_cursorIndexOfAccountTypeNameEn)) {
          _tmpAccountTypeNameEn = null;
        } else {
          _tmpAccountTypeNameEn = _cursor.getString(_cursorIndexOfAccountTypeNameEn);
        }
        final String _tmpAccountTypeNameAr;
        if (_cursor.isNull(_cursorIndexOfAccountTypeNameAr)) {
          _tmpAccountTypeNameAr = null;
        } else {
          _tmpAccountTypeNameAr = _cursor.getString(_cursorIndexOfAccountTypeNameAr);
        }
        final String _tmpAccountBranchNameAr;
        if (_cursor.isNull(_cursorIndexOfAccountBranchNameAr)) {
          _tmpAccountBranchNameAr = null;
        } else {
          _tmpAccountBranchNameAr = _cursor.getString(_cursorIndexOfAccountBranchNameAr);
        }
        final String _tmpAccountBranchNameEn;
        if (_cursor.isNull(_cursorIndexOfAccountBranchNameEn)) {
          _tmpAccountBranchNameEn = null;
        } else {
          _tmpAccountBranchNameEn = _cursor.getString(_cursorIndexOfAccountBranchNameEn);
        }
        // The three reads map rows in the same way, so any change to the entity's columns has to
        // be made in each of them.
        _item = new UserBeneficiary(_tmpId,_tmpBeneficiaryCif,_tmpAliasName,_tmpFullName,_tmpFullNameAr,_tmpAccountType,_tmpAccountId,_tmpAccountIdDisplayValue,_tmpAccountBranch,_tmpAccountTypeNameEn,_tmpAccountTypeNameAr,_tmpAccountBranchNameAr,_tmpAccountBranchNameEn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released here because this query runs only once.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at once without querying. The LiveData runs the callable when it becomes active and
  // again whenever the invalidation tracker reports a change to UserBeneficiary.
  @Override
  public LiveData<List<UserBeneficiary>> getAllBeneficiaries() {
    final String _sql = "SELECT * FROM UserBeneficiary";
    // The same query object serves every refresh, so it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names in this array decide which writes trigger a refresh; every write in this
    // class touches UserBeneficiary.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserBeneficiary"}, new Callable<List<UserBeneficiary>>() {
      @Override
      public List<UserBeneficiary> call() throws Exception {
        // Runs on the database's query executor when the LiveData refreshes, not on the thread
        // that called getAllBeneficiaries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBeneficiaryCif = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaryCif");
          final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasName");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfFullNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "fullNameAr");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfAccountIdDisplayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "accountIdDisplayValue");
          final int _cursorIndexOfAccountBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranch");
          final int _cursorIndexOfAccountTypeNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeNameEn");
          final int _cursorIndexOfAccountTypeNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeNameAr");
          final int _cursorIndexOfAccountBranchNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchNameAr");
          final int _cursorIndexOfAccountBranchNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBranchNameEn");
          // Each refresh builds a new list, so observers receive a new object every time.
          final List<UserBeneficiary> _result = new ArrayList<UserBeneficiary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserBeneficiary _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBeneficiaryCif;
            if (_cursor.isNull(_cursorIndexOfBeneficiaryCif)) {
              _tmpBeneficiaryCif = null;
            } else {
              _tmpBeneficiaryCif = _cursor.getString(_cursorIndexOfBeneficiaryCif);
            }
            final String _tmpAliasName;
            if (_cursor.isNull(_cursorIndexOfAliasName)) {
              _tmpAliasName = null;
            } else {
              _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpFullNameAr;
            if (_cursor.isNull(_cursorIndexOfFullNameAr)) {
              _tmpFullNameAr = null;
            } else {
              _tmpFullNameAr = _cursor.getString(_cursorIndexOfFullNameAr);
            }
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpAccountIdDisplayValue;
            if (_cursor.isNull(_cursorIndexOfAccountIdDisplayValue)) {
              _tmpAccountIdDisplayValue = null;
            } else {
              _tmpAccountIdDisplayValue = _cursor.getString(_cursorIndexOfAccountIdDisplayValue);
            }
            final String _tmpAccountBranch;
            if (_cursor.isNull(_cursorIndexOfAccountBranch)) {
              _tmpAccountBranch = null;
            } else {
              _tmpAccountBranch = _cursor.getString(_cursorIndexOfAccountBranch);
            }
            final String _tmpAccountTypeNameEn;
            if (_cursor.isNull(_cursorIndexOfAccountTypeNameEn)) {
              _tmpAccountTypeNameEn = null;
            } else {
              _tmpAccountTypeNameEn = _cursor.getString(_cursorIndexOfAccountTypeNameEn);
            }
            final String _tmpAccountTypeNameAr;
            if (_cursor.isNull(_cursorIndexOfAccountTypeNameAr)) {
              _tmpAccountTypeNameAr = null;
            } else {
              _tmpAccountTypeNameAr = _cursor.getString(_cursorIndexOfAccountTypeNameAr);
            }
            final String _tmpAccountBranchNameAr;
            if (_cursor.isNull(_cursorIndexOfAccountBranchNameAr)) {
              _tmpAccountBranchNameAr = null;
            } else {
              _tmpAccountBranchNameAr = _cursor.getString(_cursorIndexOfAccountBranchNameAr);
            }
            final String _tmpAccountBranchNameEn;
            if (_cursor.isNull(_cursorIndexOfAccountBranchNameEn)) {
              _tmpAccountBranchNameEn = null;
            } else {
              _tmpAccountBranchNameEn = _cursor.getString(_cursorIndexOfAccountBranchNameEn);
            }
            _item = new UserBeneficiary(_tmpId,_tmpBeneficiaryCif,_tmpAliasName,_tmpFullName,_tmpFullNameAr,_tmpAccountType,_tmpAccountId,_tmpAccountIdDisplayValue,_tmpAccountBranch,_tmpAccountTypeNameEn,_tmpAccountTypeNameAr,_tmpAccountBranchNameAr,_tmpAccountBranchNameEn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement is kept for the next refresh.
          _cursor.close();
        }
      }

      // Releases the pooled query once this callable is garbage-collected, when no further refresh
      // can use it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
