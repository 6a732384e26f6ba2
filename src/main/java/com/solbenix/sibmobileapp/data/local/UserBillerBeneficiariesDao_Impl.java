/*
 * Stores, updates, deletes and reads biller beneficiary rows in the UserBillerBeneficiaries table
 * of the Room database passed to the constructor. The constructor builds one insertion adapter and
 * three reusable statements up front. Each write method borrows its statement, binds arguments by
 * position, runs it inside a transaction and gives it back in a finally block, so a failing
 * statement is still returned. Reads acquire a query, map each cursor row into a
 * UserBillerBeneficiaries by looking up column indexes by name, and release the query afterwards.
 * The blocking methods assert they are not inside a suspending transaction, clearing the table is
 * a suspend call through CoroutinesRoom, and one read returns LiveData that re-runs its query
 * whenever the table changes.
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

import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserBillerBeneficiariesDao_Impl implements UserBillerBeneficiariesDao {
  /**
   * The database that every adapter, statement and query in this class runs against. The
   * constructor hands the same instance to each of them.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities using INSERT OR REPLACE, so a row that clashes with an existing key
   * replaces the old row instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<UserBillerBeneficiaries> __insertionAdapterOfUserBillerBeneficiaries;

  /**
   * The three statement fields below are compiled once and shared between calls. Each caller must
   * acquire one, bind it, execute it and release it, so that the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBeneficiary;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBeneficiaryBillerName;

  private final SharedSQLiteStatement __preparedStmtOfClearUserBillerBeneficiaries;

  public UserBillerBeneficiariesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBillerBeneficiaries = new EntityInsertionAdapter<UserBillerBeneficiaries>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes bind positions 1 to 6 in bind below. Adding or reordering a
        // column means changing both places together.
        return "INSERT OR REPLACE INTO `UserBillerBeneficiaries` (`id`,`aliasName`,`billerName`,`beneficiaryType`,`identifierNumber`,`additionalIdentifier`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final UserBillerBeneficiaries entity) {
        // Every getter is null-checked, so a missing value is stored as SQL NULL rather than being
        // handed to bindLong or bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          // The boxed id is unboxed to a long here, which is why the null check has to come first.
          statement.bindLong(1, entity.getId());
        }
        if (entity.getAliasName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAliasName());
        }
        if (entity.getBillerName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBillerName());
        }
        if (entity.getBeneficiaryType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBeneficiaryType());
        }
        if (entity.getIdentifierNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIdentifierNumber());
        }
        if (entity.getAdditionalIdentifier() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAdditionalIdentifier());
        }
      }
    };
    this.__preparedStmtOfDeleteBeneficiary = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserBillerBeneficiaries WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBeneficiaryBillerName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholder order is biller name first and id second, and
        // updateBeneficiaryBillerName binds them in that order.
        final String _query = "UPDATE UserBillerBeneficiaries SET billerName = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserBillerBeneficiaries = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so this statement removes every row in the table.
        final String _query = "DELETE FROM UserBillerBeneficiaries";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because each column maps straight to an Integer or a String.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertBeneficiary(final UserBillerBeneficiaries beneficiary) {
    // This is a blocking call, and it refuses to run while a coroutine transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfUserBillerBeneficiaries.insert(beneficiary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBeneficiaries(final List<UserBillerBeneficiaries> beneficiaries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. One failing row discards every row from this
      // call, and an empty list commits nothing.
      __insertionAdapterOfUserBillerBeneficiaries.insert(beneficiaries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeneficiary(final int beneficiaryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeneficiary.acquire();
    int _argIndex = 1;
    // The id is bound before the try, so a bind failure never opens a transaction. The outer
    // finally still returns the statement once it has been acquired.
    _stmt.bindLong(_argIndex, beneficiaryId);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is ignored. Deleting an id that is not stored is not an error and
        // simply removes zero rows.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBeneficiary.release(_stmt);
    }
  }

  @Override
  public void updateBeneficiaryBillerName(final int beneficiaryId, final String newBillerName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBeneficiaryBillerName.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, newBillerName);
    _argIndex = 2;
    // For example, updateBeneficiaryBillerName(7, "Water") binds "Water" to position 1 and 7 to
    // position 2. That gives SET billerName = 'Water' WHERE id = 7.
    _stmt.bindLong(_argIndex, beneficiaryId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBeneficiaryBillerName.release(_stmt);
    }
  }

  @Override
  public Object clearUserBillerBeneficiaries(final Continuation<? super Unit> $completion) {
    // Passing true runs the callable inside a Room transaction off the caller's thread. The
    // coroutine suspends until the callable finishes and then resumes with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserBillerBeneficiaries.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The return happens inside the try. The inner finally still ends the transaction, and
            // the outer finally releases the statement afterwards.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearUserBillerBeneficiaries.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<UserBillerBeneficiaries> getBeneficiaries() {
    final String _sql = "SELECT * FROM UserBillerBeneficiaries";
    // The query takes no arguments, hence a bind count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is given, so the cursor must be closed
    // in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once per query, so the column order produced by SELECT * does
      // not matter. A missing column makes this line throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasName");
      final int _cursorIndexOfBillerName = CursorUtil.getColumnIndexOrThrow(_cursor, "billerName");
      final int _cursorIndexOfBeneficiaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaryType");
      final int _cursorIndexOfIdentifierNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierNumber");
      final int _cursorIndexOfAdditionalIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalIdentifier");
      // The list is sized to the row count. An empty table yields an empty list, never null.
      final List<UserBillerBeneficiaries> _result = new ArrayList<UserBillerBeneficiaries>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserBillerBeneficiaries _item;
        final Integer _tmpId;
        // isNull is checked before getInt so that a NULL id stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpAliasName;
        if (_cursor.isNull(_cursorIndexOfAliasName)) {
          _tmpAliasName = null;
        } else {
          _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
        }
        final String _tmpBillerName;
        if (_cursor.isNull(_cursorIndexOfBillerName)) {
          _tmpBillerName = null;
        } else {
          _tmpBillerName = _cursor.getString(_cursorIndexOfBillerName);
        }
        final String _tmpBeneficiaryType;
        if (_cursor.isNull(_cursorIndexOfBeneficiaryType)) {
          _tmpBeneficiaryType = null;
        } else {
          _tmpBeneficiaryType = _cursor.getString(_cursorIndexOfBeneficiaryType);
        }
        final String _tmpIdentifierNumber;
        if (_cursor.isNull(_cursorIndexOfIdentifierNumber)) {
          _tmpIdentifierNumber = null;
        } else {
          _tmpIdentifierNumber = _cursor.getString(_cursorIndexOfIdentifierNumber);
        }
        final String _tmpAdditionalIdentifier;
        if (_cursor.isNull(_cursorIndexOfAdditionalIdentifier)) {
          _tmpAdditionalIdentifier = null;
        } else {
          _tmpAdditionalIdentifier = _cursor.getString(_cursorIndexOfAdditionalIdentifier);
        }
        // The arguments are passed by position, so their order must match the
        // UserBillerBeneficiaries constructor.
        _item = new UserBillerBeneficiaries(_tmpId,_tmpAliasName,_tmpBillerName,_tmpBeneficiaryType,_tmpIdentifierNumber,_tmpAdditionalIdentifier);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData getAllBeneficiaries() {
    final String _sql = "SELECT * FROM UserBillerBeneficiaries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only the UserBillerBeneficiaries table. Any insert, update, delete or
    // clear on it makes the callable run again and emit a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserBillerBeneficiaries"}, new Callable<List<UserBillerBeneficiaries>>() {
      @Override
      @Nullable
      public List<UserBillerBeneficiaries> call() throws Exception {
        // A new cursor is opened on every run. Each run repeats the column-to-field mapping used
        // by getBeneficiaries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasName");
          final int _cursorIndexOfBillerName = CursorUtil.getColumnIndexOrThrow(_cursor, "billerName");
          final int _cursorIndexOfBeneficiaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaryType");
          final int _cursorIndexOfIdentifierNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierNumber");
          final int _cursorIndexOfAdditionalIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalIdentifier");
          final List<UserBillerBeneficiaries> _result = new ArrayList<UserBillerBeneficiaries>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserBillerBeneficiaries _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpAliasName;
            if (_cursor.isNull(_cursorIndexOfAliasName)) {
              _tmpAliasName = null;
            } else {
              _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
            }
            final String _tmpBillerName;
            if (_cursor.isNull(_cursorIndexOfBillerName)) {
              _tmpBillerName = null;
            } else {
              _tmpBillerName = _cursor.getString(_cursorIndexOfBillerName);
            }
            final String _tmpBeneficiaryType;
            if (_cursor.isNull(_cursorIndexOfBeneficiaryType)) {
              _tmpBeneficiaryType = null;
            } else {
              _tmpBeneficiaryType = _cursor.getString(_cursorIndexOfBeneficiaryType);
            }
            final String _tmpIdentifierNumber;
            if (_cursor.isNull(_cursorIndexOfIdentifierNumber)) {
              _tmpIdentifierNumber = null;
            } else {
              _tmpIdentifierNumber = _cursor.getString(_cursorIndexOfIdentifierNumber);
            }
            final String _tmpAdditionalIdentifier;
            if (_cursor.isNull(_cursorIndexOfAdditionalIdentifier)) {
              _tmpAdditionalIdentifier = null;
            } else {
              _tmpAdditionalIdentifier = _cursor.getString(_cursorIndexOfAdditionalIdentifier);
            }
            _item = new UserBillerBeneficiaries(_tmpId,_tmpAliasName,_tmpBillerName,_tmpBeneficiaryType,_tmpIdentifierNumber,_tmpAdditionalIdentifier);
            _result.add(_item);
          }
          return _result;
        } finally {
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

  @Override
  public List<UserBillerBeneficiaries> getBeneficiariesByType(final String type) {
    // Only rows whose beneficiaryType equals the bound value are returned. Rows with a NULL type
    // never satisfy the equality and are skipped.
    final String _sql = "SELECT * FROM UserBillerBeneficiaries WHERE beneficiaryType = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type goes into the single placeholder, matching the bind count of 1 passed to acquire.
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasName");
      final int _cursorIndexOfBillerName = CursorUtil.getColumnIndexOrThrow(_cursor, "billerName");
      final int _cursorIndexOfBeneficiaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaryType");
      final int _cursorIndexOfIdentifierNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierNumber");
      final int _cursorIndexOfAdditionalIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalIdentifier");
      final List<UserBillerBeneficiaries> _result = new ArrayList<UserBillerBeneficiaries>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserBillerBeneficiaries _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpAliasName;
        if (_cursor.isNull(_cursorIndexOfAliasName)) {
          _tmpAliasName = null;
        } else {
          _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
        }
        final String _tmpBillerName;
        if (_cursor.isNull(_cursorIndexOfBillerName)) {
          _tmpBillerName = null;
        } else {
          _tmpBillerName = _cursor.getString(_cursorIndexOfBillerName);
        }
        final String _tmpBeneficiaryType;
        if (_cursor.isNull(_cursorIndexOfBeneficiaryType)) {
          _tmpBeneficiaryType = null;
        } else {
          _tmpBeneficiaryType = _cursor.getString(_cursorIndexOfBeneficiaryType);
        }
        final String _tmpIdentifierNumber;
        if (_cursor.isNull(_cursorIndexOfIdentifierNumber)) {
          _tmpIdentifierNumber = null;
        } else {
          _tmpIdentifierNumber = _cursor.getString(_cursorIndexOfIdentifierNumber);
        }
        final String _tmpAdditionalIdentifier;
        if (_cursor.isNull(_cursorIndexOfAdditionalIdentifier)) {
          _tmpAdditionalIdentifier = null;
        } else {
          _tmpAdditionalIdentifier = _cursor.getString(_cursorIndexOfAdditionalIdentifier);
        }
        _item = new UserBillerBeneficiaries(_tmpId,_tmpAliasName,_tmpBillerName,_tmpBeneficiaryType,_tmpIdentifierNumber,_tmpAdditionalIdentifier);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released here because it is used only once, unlike the shared one in
      // getAllBeneficiaries.
      _statement.release();
    }
  }
}
