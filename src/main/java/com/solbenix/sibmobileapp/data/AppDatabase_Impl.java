/*
 * Implements AppDatabase on Room for four tables: UsersAccounts, UserBeneficiary,
 * UserBillerBeneficiaries and user_request_log. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and validates these tables for schema version 16 and a fixed identity
 * hash. Room calls that delegate when the database is opened. Each DAO accessor lazily builds one
 * DAO bound to this database and caches it in a volatile field. clearAllTables empties all four
 * tables in one transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.solbenix.sibmobileapp.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao;
import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao_Impl;
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao_Impl;
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao;
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao_Impl;
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room instantiates this subclass, and callers reach the tables through the four DAO accessors.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set at most once under the instance lock. volatile lets
     * the unlocked fast-path read see a fully built DAO that another thread published.
     */
    private volatile UserBeneficiaryDao _userBeneficiaryDao;
    private volatile UserBillerBeneficiariesDao _userBillerBeneficiariesDao;
    private volatile UserRequestLogDao _userRequestLogDao;
    private volatile UsersAccountsDao _usersAccountsDao;

    /**
     * Double-checked locking: the first check skips the lock once the DAO exists. The second
     * check, inside the lock, stops two threads that both saw null from each building a DAO.
     */
    @Override // com.solbenix.sibmobileapp.data.AppDatabase
    public UserBeneficiaryDao accountBeneficiariesDao() {
        UserBeneficiaryDao userBeneficiaryDao;
        if (this._userBeneficiaryDao != null) {
            return this._userBeneficiaryDao;
        }
        synchronized (this) {
            if (this._userBeneficiaryDao == null) {
                this._userBeneficiaryDao = new UserBeneficiaryDao_Impl(this);
            }
            // Copied into a local inside the lock, so the value returned is the one this thread
            // checked or built.
            userBeneficiaryDao = this._userBeneficiaryDao;
        }
        return userBeneficiaryDao;
    }

    /**
     * Throws when called on the main thread. The four DELETEs share one transaction, so if one
     * throws, none of the deletions is kept.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // No foreign keys are declared between these tables, so the order of the deletes
            // carries no constraint.
            database.execSQL("DELETE FROM `UsersAccounts`");
            database.execSQL("DELETE FROM `UserBeneficiary`");
            database.execSQL("DELETE FROM `UserBillerBeneficiaries`");
            database.execSQL("DELETE FROM `user_request_log`");
            super.setTransactionSuccessful();
        }
        finally {
            // Runs in finally so the transaction is closed even when a DELETE throws. Without
            // setTransactionSuccessful, ending the transaction rolls it back.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file, so the deletions
            // also reach the database file itself.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. The vacuum is skipped when a transaction
            // is still open, for example when this method was called inside an outer transaction.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The four table names are tracked, so observers of queries on them are told after writes.
        // The empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "UsersAccounts", "UserBeneficiary", "UserBillerBeneficiaries", "user_request_log");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 16 is the schema version. The identity hash, passed as both the current and the legacy
        // hash, must match the row that createAllTables writes into room_master_table.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
            @Override  // RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes each statement a no-op when the table already exists.
                // accountNumber is the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UsersAccounts` (`accountNumber` TEXT NOT NULL, `fullAccountIdentifier` TEXT NOT NULL, `accountType` TEXT, `accountTypeAr` TEXT, `accountOwnerName` TEXT, `accountOwnerNameAr` TEXT, `currencyCode` TEXT, `currencyCodeAr` TEXT, `accountBranch` TEXT NOT NULL, `accountBranchAr` TEXT NOT NULL, `accountBranchEn` TEXT NOT NULL, `iban` TEXT NOT NULL, PRIMARY KEY(`accountNumber`))");
                // This index repeats the primary key's uniqueness on accountNumber.
                // onValidateSchema expects it, so dropping it here would fail validation.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UsersAccounts_accountNumber` ON `UsersAccounts` (`accountNumber`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserBeneficiary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beneficiaryCif` TEXT, `aliasName` TEXT, `fullName` TEXT, `fullNameAr` TEXT, `accountType` TEXT, `accountId` TEXT, `accountIdDisplayValue` TEXT, `accountBranch` TEXT, `accountTypeNameEn` TEXT, `accountTypeNameAr` TEXT, `accountBranchNameAr` TEXT, `accountBranchNameEn` TEXT)");
                // Unique on accountIdDisplayValue, yet several rows may hold NULL, because SQLite
                // never treats NULLs as equal in a unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserBeneficiary_accountIdDisplayValue` ON `UserBeneficiary` (`accountIdDisplayValue`)");
                // id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid.
                // Inserting NULL assigns the next rowid, and the id of a deleted last row can be
                // handed out again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserBillerBeneficiaries` (`id` INTEGER, `aliasName` TEXT, `billerName` TEXT, `beneficiaryType` TEXT, `identifierNumber` TEXT, `additionalIdentifier` TEXT, PRIMARY KEY(`id`))");
                // With AUTOINCREMENT, ids here are never reused, even after deletes, unlike the
                // billers table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_request_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `serviceId` TEXT NOT NULL, `amount` REAL NOT NULL, `toAccountIdentifier` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash under the fixed row key 42, so later opens can compare
                // the stored hash with the one the helper was built with.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43f96b00147395ae120b5495c3863629')");
            }

            @Override  // RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `UsersAccounts`");
                db.execSQL("DROP TABLE IF EXISTS `UserBeneficiary`");
                db.execSQL("DROP TABLE IF EXISTS `UserBillerBeneficiaries`");
                db.execSQL("DROP TABLE IF EXISTS `user_request_log`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback cb : AppDatabase_Impl.this.mCallbacks) {
                        cb.onDestructiveMigration(db);
                    }
                }
            }

            @Override  // RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback cb : AppDatabase_Impl.this.mCallbacks) {
                        cb.onCreate(db);
                    }
                }
            }

            @Override  // RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The open handle is stored first, so the tracker setup and the callbacks that
                // follow work on this connection.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback cb : AppDatabase_Impl.this.mCallbacks) {
                        cb.onOpen(db);
                    }
                }
            }

            @Override  // RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override  // RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before migrations. No FTS tables are
                // created here, so normally there is nothing to drop.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Reads each live table with TableInfo.read and compares it with the expected
            // structure, in the order UsersAccounts, UserBeneficiary, UserBillerBeneficiaries,
            // user_request_log. The first mismatch returns a failure, and the result is valid only
            // if all four match.
            @Override  // RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column entry mirrors the CREATE statement above. The fourth argument is 1
                // only for the primary-key column. The third is true exactly where NOT NULL is
                // declared.
                HashMap usersAccountsColumns = new HashMap(12);
                usersAccountsColumns.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("fullAccountIdentifier", new TableInfo.Column("fullAccountIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("accountTypeAr", new TableInfo.Column("accountTypeAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("accountOwnerName", new TableInfo.Column("accountOwnerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("accountOwnerNameAr", new TableInfo.Column("accountOwnerNameAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("currencyCodeAr", new TableInfo.Column("currencyCodeAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("accountBranch", new TableInfo.Column("accountBranch", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("accountBranchAr", new TableInfo.Column("accountBranchAr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("accountBranchEn", new TableInfo.Column("accountBranchEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                usersAccountsColumns.put("iban", new TableInfo.Column("iban", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys are expected. The index set holds the one unique index from
                // createAllTables.
                HashSet usersAccountsForeignKeys = new HashSet(0);
                HashSet usersAccountsIndices = new HashSet(1);
                // Name, uniqueness, column list and sort order must all match what SQLite reports
                // for the index.
                usersAccountsIndices.add(new TableInfo.Index("index_UsersAccounts_accountNumber", true, Arrays.asList("accountNumber"), Arrays.asList("ASC")));
                TableInfo usersAccountsExpected = new TableInfo("UsersAccounts", usersAccountsColumns, usersAccountsForeignKeys, usersAccountsIndices);
                TableInfo usersAccountsFound = TableInfo.read(db, "UsersAccounts");
                if(usersAccountsExpected.equals(usersAccountsFound)) {
                    HashMap beneficiaryColumns = new HashMap(13);
                    // notNull is true here because AUTOINCREMENT was declared together with NOT
                    // NULL on this id.
                    beneficiaryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("beneficiaryCif", new TableInfo.Column("beneficiaryCif", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("aliasName", new TableInfo.Column("aliasName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("fullNameAr", new TableInfo.Column("fullNameAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("accountIdDisplayValue", new TableInfo.Column("accountIdDisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("accountBranch", new TableInfo.Column("accountBranch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("accountTypeNameEn", new TableInfo.Column("accountTypeNameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("accountTypeNameAr", new TableInfo.Column("accountTypeNameAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("accountBranchNameAr", new TableInfo.Column("accountBranchNameAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    beneficiaryColumns.put("accountBranchNameEn", new TableInfo.Column("accountBranchNameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    HashSet beneficiaryForeignKeys = new HashSet(0);
                    HashSet beneficiaryIndices = new HashSet(1);
                    beneficiaryIndices.add(new TableInfo.Index("index_UserBeneficiary_accountIdDisplayValue", true, Arrays.asList("accountIdDisplayValue"), Arrays.asList("ASC")));
                    TableInfo beneficiaryExpected = new TableInfo("UserBeneficiary", beneficiaryColumns, beneficiaryForeignKeys, beneficiaryIndices);
                    TableInfo beneficiaryFound = TableInfo.read(db, "UserBeneficiary");
                    if(beneficiaryExpected.equals(beneficiaryFound)) {
                        HashMap billerColumns = new HashMap(6);
                        // notNull is false for this id, because the CREATE gives the primary key
                        // no NOT NULL. The expected entry has to match that declaration, not the
                        // rowid behaviour.
                        billerColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        billerColumns.put("aliasName", new TableInfo.Column("aliasName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        billerColumns.put("billerName", new TableInfo.Column("billerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        billerColumns.put("beneficiaryType", new TableInfo.Column("beneficiaryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        billerColumns.put("identifierNumber", new TableInfo.Column("identifierNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        billerColumns.put("additionalIdentifier", new TableInfo.Column("additionalIdentifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet billerForeignKeys = new HashSet(0);
                        // No indices are expected on this table.
                        HashSet billerIndices = new HashSet(0);
                        TableInfo billerExpected = new TableInfo("UserBillerBeneficiaries", billerColumns, billerForeignKeys, billerIndices);
                        TableInfo billerFound = TableInfo.read(db, "UserBillerBeneficiaries");
                        if(billerExpected.equals(billerFound)) {
                            HashMap requestLogColumns = new HashMap(5);
                            // As with the billers id, the CREATE declares no NOT NULL, so notNull
                            // is false even with AUTOINCREMENT.
                            requestLogColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                            requestLogColumns.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                            // REAL stores amount as a double-precision float.
                            requestLogColumns.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                            requestLogColumns.put("toAccountIdentifier", new TableInfo.Column("toAccountIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                            requestLogColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                            HashSet requestLogForeignKeys = new HashSet(0);
                            HashSet requestLogIndices = new HashSet(0);
                            TableInfo requestLogExpected = new TableInfo("user_request_log", requestLogColumns, requestLogForeignKeys, requestLogIndices);
                            TableInfo requestLogFound = TableInfo.read(db, "user_request_log");
                            // Last check: a match here means every table passed and the result is
                            // valid.
                            return requestLogExpected.equals(requestLogFound) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "user_request_log(com.solbenix.sibmobileapp.data.models.UserRequestLog).\n Expected:\n" + requestLogExpected + "\n Found:\n" + requestLogFound);
                        }
                        // Failure text names the table and its entity class, followed by the
                        // expected and found structures, so the differing columns can be read side
                        // by side.
                        return new RoomOpenHelper.ValidationResult(false, "UserBillerBeneficiaries(com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries).\n Expected:\n" + billerExpected + "\n Found:\n" + billerFound);
                    }
                    return new RoomOpenHelper.ValidationResult(false, "UserBeneficiary(com.solbenix.sibmobileapp.data.models.UserBeneficiary).\n Expected:\n" + beneficiaryExpected + "\n Found:\n" + beneficiaryFound);
                }
                return new RoomOpenHelper.ValidationResult(false, "UsersAccounts(com.solbenix.sibmobileapp.data.models.responses.UsersAccounts).\n Expected:\n" + usersAccountsExpected + "\n Found:\n" + usersAccountsFound);
            }
        }, "43f96b00147395ae120b5495c3863629", "43f96b00147395ae120b5495c3863629");
        // The configured factory opens the file named in the configuration (none: in memory).
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    /**
     * No auto migrations exist, so an empty list is returned whatever specs are passed in.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required.
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each of the four DAO interfaces to the converter classes its implementation reports
        // needing.
        HashMap converters = new HashMap();
        converters.put(UsersAccountsDao.class, UsersAccountsDao_Impl.getRequiredConverters());
        converters.put(UserBeneficiaryDao.class, UserBeneficiaryDao_Impl.getRequiredConverters());
        converters.put(UserBillerBeneficiariesDao.class, UserBillerBeneficiariesDao_Impl.getRequiredConverters());
        converters.put(UserRequestLogDao.class, UserRequestLogDao_Impl.getRequiredConverters());
        return converters;
    }

    @Override // com.solbenix.sibmobileapp.data.AppDatabase
    public UsersAccountsDao userAccountsDao() {
        UsersAccountsDao usersAccountsDao;
        if (this._usersAccountsDao != null) {
            return this._usersAccountsDao;
        }
        synchronized (this) {
            if (this._usersAccountsDao == null) {
                this._usersAccountsDao = new UsersAccountsDao_Impl(this);
            }
            usersAccountsDao = this._usersAccountsDao;
        }
        return usersAccountsDao;
    }

    @Override // com.solbenix.sibmobileapp.data.AppDatabase
    public UserBillerBeneficiariesDao userBillerBeneficiariesDao() {
        UserBillerBeneficiariesDao userBillerBeneficiariesDao;
        if (this._userBillerBeneficiariesDao != null) {
            return this._userBillerBeneficiariesDao;
        }
        synchronized (this) {
            if (this._userBillerBeneficiariesDao == null) {
                this._userBillerBeneficiariesDao = new UserBillerBeneficiariesDao_Impl(this);
            }
            userBillerBeneficiariesDao = this._userBillerBeneficiariesDao;
        }
        return userBillerBeneficiariesDao;
    }

    @Override // com.solbenix.sibmobileapp.data.AppDatabase
    public UserRequestLogDao userRequestLogDao() {
        UserRequestLogDao userRequestLogDao;
        if (this._userRequestLogDao != null) {
            return this._userRequestLogDao;
        }
        synchronized (this) {
            if (this._userRequestLogDao == null) {
                this._userRequestLogDao = new UserRequestLogDao_Impl(this);
            }
            userRequestLogDao = this._userRequestLogDao;
        }
        return userRequestLogDao;
    }
}
