package com.solbenix.sibmobileapp.data;

import C2.p_2;

import X1.d_2;
import X1.e_2;

import Z1.a_2;
import Z1.b_2;

import a2.h;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.K0_2;
import androidx.room.f_2;
import androidx.room.n_2;
import androidx.room.t_2;
import androidx.room.u_2;

import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao;
import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao_Impl;
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao_Impl;
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao;
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao_Impl;
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao_Impl;

import f7.j_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import u8.l_2;

/**
 * Room database over four tables; each DAO is created on first request and then reused.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile UserBeneficiaryDao _userBeneficiaryDao;
    private volatile UserBillerBeneficiariesDao _userBillerBeneficiariesDao;
    private volatile UserRequestLogDao _userRequestLogDao;
    private volatile UsersAccountsDao _usersAccountsDao;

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
            userBeneficiaryDao = this._userBeneficiaryDao;
        }
        return userBeneficiaryDao;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
        // are blocking disk work.
        super.assertNotMainThread();
        a_2 database = ((h)super.getOpenHelper()).a();
        // The four deletes share one transaction; if any of them throws, setTransactionSuccessful
        // is skipped and endTransaction rolls all of them back.
        try {
            super.beginTransaction();
            // Deleting rows leaves sqlite_sequence untouched, so AUTOINCREMENT ids keep counting
            // up after a clear.
            database.o("DELETE FROM `UsersAccounts`");
            database.o("DELETE FROM `UserBeneficiary`");
            database.o("DELETE FROM `UserBillerBeneficiaries`");
            database.o("DELETE FROM `user_request_log`");
            super.setTransactionSuccessful();
        }
        finally {
            super.endTransaction();
            // Runs after endTransaction so the checkpoint sees the finished deletes. The cursor is
            // closed at once because only the side effect is wanted.
            database.a0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM comes after endTransaction because SQLite refuses VACUUM inside an open
            // transaction.
            if (!database.H()) {
                database.o("VACUUM");
            }
        }
    }

    @Override
    public n_2 createInvalidationTracker() {
        // The names listed here must be the same tables created below. The two maps are empty
        // because the schema has no views.
        return new n_2(this, new HashMap(0), new HashMap(0), "UsersAccounts", "UserBeneficiary", "UserBillerBeneficiaries", "user_request_log");
    }

    @Override
    public b_2 createOpenHelper(f_2 configuration) {
        p_2 callback = new p_2(configuration, new t_2(9) {
            @Override  // androidx.room.t_2
            public void createAllTables(a_2 db) {
                db.o("CREATE TABLE IF NOT EXISTS `UsersAccounts` (`accountNumber` TEXT NOT NULL, `fullAccountIdentifier` TEXT NOT NULL, `accountType` TEXT, `accountTypeAr` TEXT, `accountOwnerName` TEXT, `accountOwnerNameAr` TEXT, `currencyCode` TEXT, `currencyCodeAr` TEXT, `accountBranch` TEXT NOT NULL, `accountBranchAr` TEXT NOT NULL, `accountBranchEn` TEXT NOT NULL, `iban` TEXT NOT NULL, PRIMARY KEY(`accountNumber`))");
                // This duplicates the uniqueness that the primary key already enforces on
                // accountNumber.
                db.o("CREATE UNIQUE INDEX IF NOT EXISTS `index_UsersAccounts_accountNumber` ON `UsersAccounts` (`accountNumber`)");
                db.o("CREATE TABLE IF NOT EXISTS `UserBeneficiary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beneficiaryCif` TEXT, `aliasName` TEXT, `fullName` TEXT, `fullNameAr` TEXT, `accountType` TEXT, `accountId` TEXT, `accountIdDisplayValue` TEXT, `accountBranch` TEXT, `accountTypeNameEn` TEXT, `accountTypeNameAr` TEXT, `accountBranchNameAr` TEXT, `accountBranchNameEn` TEXT)");
                // Adding a second beneficiary with the same accountIdDisplayValue violates this
                // index. Several rows may still hold NULL there, because SQLite does not treat
                // NULLs as equal in a unique index.
                db.o("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserBeneficiary_accountIdDisplayValue` ON `UserBeneficiary` (`accountIdDisplayValue`)");
                // An INTEGER PRIMARY KEY is the rowid, so inserting a NULL id gets the next free
                // rowid. Without AUTOINCREMENT, ids of deleted rows can be used again.
                db.o("CREATE TABLE IF NOT EXISTS `UserBillerBeneficiaries` (`id` INTEGER, `aliasName` TEXT, `billerName` TEXT, `beneficiaryType` TEXT, `identifierNumber` TEXT, `additionalIdentifier` TEXT, PRIMARY KEY(`id`))");
                db.o("CREATE TABLE IF NOT EXISTS `user_request_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `serviceId` TEXT NOT NULL, `amount` REAL NOT NULL, `toAccountIdentifier` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash has to change whenever the statements above change, or it no
                // longer matches the schema Room expects when it opens the database.
                db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43f96b00147395ae120b5495c3863629')");
            }

            @Override  // androidx.room.t_2
            public void dropAllTables(a_2 db) {
                db.o("DROP TABLE IF EXISTS `UsersAccounts`");
                db.o("DROP TABLE IF EXISTS `UserBeneficiary`");
                db.o("DROP TABLE IF EXISTS `UserBillerBeneficiaries`");
                db.o("DROP TABLE IF EXISTS `user_request_log`");
                List list = AppDatabase_Impl.this.mCallbacks;
                if(list != null) {
                    Iterator iterator = list.iterator();
                    if(iterator.hasNext()) {
                        K0_2.w(iterator.next());
                        throw null;
                    }
                }
            }

            @Override  // androidx.room.t_2
            public void onCreate(a_2 db) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if(list != null) {
                    Iterator iterator = list.iterator();
                    if(iterator.hasNext()) {
                        K0_2.w(iterator.next());
                        throw null;
                    }
                }
            }

            @Override  // androidx.room.t_2
            public void onOpen(a_2 db) {
                // The database is stored before the invalidation tracker is initialised, because
                // the tracker works on this connection.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = AppDatabase_Impl.this.mCallbacks;
                if(list != null) {
                    Iterator iterator = list.iterator();
                    if(iterator.hasNext()) {
                        K0_2.w(iterator.next());
                        throw null;
                    }
                }
            }

            @Override  // androidx.room.t_2
            public void onPostMigrate(a_2 db) {
            }

            // Before a migration, drops every trigger that passes the check against the
            // "room_fts_content_sync_" prefix. All names are read first and the cursor is closed,
            // so no DROP runs while the query is still open.
            @Override  // androidx.room.t_2
            public void onPreMigrate(a_2 db) {
                j_2.e(db, "db");
                S6.b_2 triggerNames = new S6.b_2();
                Cursor cursor = db.a0("SELECT name FROM sqlite_master WHERE type = \'trigger\'");
                while(true) {
                    try {
                        if(!cursor.moveToNext()) {
                            break;
                        }
                        triggerNames.add(cursor.getString(0));
                    }
                    catch(Throwable error) {
                        try {
                            throw error;
                        }
                        catch(Throwable rethrown) {
                            N4.b_2.c(cursor, error);
                            throw rethrown;
                        }
                    }
                }
                N4.b_2.c(cursor, null);
                for(Object triggerName: R6.n_2.d(triggerNames)) {
                    String s = (String)triggerName;
                    j_2.d(s, "triggerName");
                    if(l_2.K(s, "room_fts_content_sync_", false)) {
                        db.o("DROP TRIGGER IF EXISTS " + s);
                    }
                }
            }

            @Override  // androidx.room.t_2
            public u_2 onValidateSchema(a_2 db) {
                // Each column entry mirrors the CREATE statement above. The first argument is 1
                // only for the primary-key column. The last flag is true exactly where NOT NULL is
                // declared.
                HashMap usersAccountsColumns = new HashMap(12);
                usersAccountsColumns.put("accountNumber", new X1.a_2(1, 1, "accountNumber", "TEXT", null, true));
                usersAccountsColumns.put("fullAccountIdentifier", new X1.a_2(0, 1, "fullAccountIdentifier", "TEXT", null, true));
                usersAccountsColumns.put("accountType", new X1.a_2(0, 1, "accountType", "TEXT", null, false));
                usersAccountsColumns.put("accountTypeAr", new X1.a_2(0, 1, "accountTypeAr", "TEXT", null, false));
                usersAccountsColumns.put("accountOwnerName", new X1.a_2(0, 1, "accountOwnerName", "TEXT", null, false));
                usersAccountsColumns.put("accountOwnerNameAr", new X1.a_2(0, 1, "accountOwnerNameAr", "TEXT", null, false));
                usersAccountsColumns.put("currencyCode", new X1.a_2(0, 1, "currencyCode", "TEXT", null, false));
                usersAccountsColumns.put("currencyCodeAr", new X1.a_2(0, 1, "currencyCodeAr", "TEXT", null, false));
                usersAccountsColumns.put("accountBranch", new X1.a_2(0, 1, "accountBranch", "TEXT", null, true));
                usersAccountsColumns.put("accountBranchAr", new X1.a_2(0, 1, "accountBranchAr", "TEXT", null, true));
                usersAccountsColumns.put("accountBranchEn", new X1.a_2(0, 1, "accountBranchEn", "TEXT", null, true));
                usersAccountsColumns.put("iban", new X1.a_2(0, 1, "iban", "TEXT", null, true));
                HashSet usersAccountsForeignKeys = new HashSet(0);
                HashSet usersAccountsIndices = new HashSet(1);
                // The name, unique flag, column and ASC order must match the CREATE UNIQUE INDEX
                // above, or validation fails even when the columns match.
                usersAccountsIndices.add(new d_2("index_UsersAccounts_accountNumber", true, Arrays.asList("accountNumber"), Arrays.asList("ASC")));
                e_2 usersAccountsExpected = new e_2("UsersAccounts", usersAccountsColumns, usersAccountsForeignKeys, usersAccountsIndices);
                e_2 usersAccountsFound = e_2.a(db, "UsersAccounts");
                if(usersAccountsExpected.equals(usersAccountsFound)) {
                    HashMap beneficiaryColumns = new HashMap(13);
                    // Here the id is true (not null) because that table declares it NOT NULL.
                    beneficiaryColumns.put("id", new X1.a_2(1, 1, "id", "INTEGER", null, true));
                    beneficiaryColumns.put("beneficiaryCif", new X1.a_2(0, 1, "beneficiaryCif", "TEXT", null, false));
                    beneficiaryColumns.put("aliasName", new X1.a_2(0, 1, "aliasName", "TEXT", null, false));
                    beneficiaryColumns.put("fullName", new X1.a_2(0, 1, "fullName", "TEXT", null, false));
                    beneficiaryColumns.put("fullNameAr", new X1.a_2(0, 1, "fullNameAr", "TEXT", null, false));
                    beneficiaryColumns.put("accountType", new X1.a_2(0, 1, "accountType", "TEXT", null, false));
                    beneficiaryColumns.put("accountId", new X1.a_2(0, 1, "accountId", "TEXT", null, false));
                    beneficiaryColumns.put("accountIdDisplayValue", new X1.a_2(0, 1, "accountIdDisplayValue", "TEXT", null, false));
                    beneficiaryColumns.put("accountBranch", new X1.a_2(0, 1, "accountBranch", "TEXT", null, false));
                    beneficiaryColumns.put("accountTypeNameEn", new X1.a_2(0, 1, "accountTypeNameEn", "TEXT", null, false));
                    beneficiaryColumns.put("accountTypeNameAr", new X1.a_2(0, 1, "accountTypeNameAr", "TEXT", null, false));
                    beneficiaryColumns.put("accountBranchNameAr", new X1.a_2(0, 1, "accountBranchNameAr", "TEXT", null, false));
                    beneficiaryColumns.put("accountBranchNameEn", new X1.a_2(0, 1, "accountBranchNameEn", "TEXT", null, false));
                    HashSet beneficiaryForeignKeys = new HashSet(0);
                    HashSet beneficiaryIndices = new HashSet(1);
                    beneficiaryIndices.add(new d_2("index_UserBeneficiary_accountIdDisplayValue", true, Arrays.asList("accountIdDisplayValue"), Arrays.asList("ASC")));
                    e_2 beneficiaryExpected = new e_2("UserBeneficiary", beneficiaryColumns, beneficiaryForeignKeys, beneficiaryIndices);
                    e_2 beneficiaryFound = e_2.a(db, "UserBeneficiary");
                    if(beneficiaryExpected.equals(beneficiaryFound)) {
                        HashMap billerColumns = new HashMap(6);
                        // Here the id is false because the CREATE statement has no NOT NULL on it.
                        billerColumns.put("id", new X1.a_2(1, 1, "id", "INTEGER", null, false));
                        billerColumns.put("aliasName", new X1.a_2(0, 1, "aliasName", "TEXT", null, false));
                        billerColumns.put("billerName", new X1.a_2(0, 1, "billerName", "TEXT", null, false));
                        billerColumns.put("beneficiaryType", new X1.a_2(0, 1, "beneficiaryType", "TEXT", null, false));
                        billerColumns.put("identifierNumber", new X1.a_2(0, 1, "identifierNumber", "TEXT", null, false));
                        billerColumns.put("additionalIdentifier", new X1.a_2(0, 1, "additionalIdentifier", "TEXT", null, false));
                        HashSet billerForeignKeys = new HashSet(0);
                        HashSet billerIndices = new HashSet(0);
                        e_2 billerExpected = new e_2("UserBillerBeneficiaries", billerColumns, billerForeignKeys, billerIndices);
                        e_2 billerFound = e_2.a(db, "UserBillerBeneficiaries");
                        if(billerExpected.equals(billerFound)) {
                            HashMap requestLogColumns = new HashMap(5);
                            // Here the id is false: AUTOINCREMENT alone does not add NOT NULL.
                            requestLogColumns.put("id", new X1.a_2(1, 1, "id", "INTEGER", null, false));
                            requestLogColumns.put("serviceId", new X1.a_2(0, 1, "serviceId", "TEXT", null, true));
                            requestLogColumns.put("amount", new X1.a_2(0, 1, "amount", "REAL", null, true));
                            requestLogColumns.put("toAccountIdentifier", new X1.a_2(0, 1, "toAccountIdentifier", "TEXT", null, true));
                            requestLogColumns.put("timestamp", new X1.a_2(0, 1, "timestamp", "INTEGER", null, true));
                            HashSet requestLogForeignKeys = new HashSet(0);
                            HashSet requestLogIndices = new HashSet(0);
                            e_2 requestLogExpected = new e_2("user_request_log", requestLogColumns, requestLogForeignKeys, requestLogIndices);
                            e_2 requestLogFound = e_2.a(db, "user_request_log");
                            // Validation passes only once all four tables have matched.
                            return requestLogExpected.equals(requestLogFound) ? new u_2(true, null) : new u_2(false, "user_request_log(com.solbenix.sibmobileapp.data.models.UserRequestLog).\n Expected:\n" + requestLogExpected + "\n Found:\n" + requestLogFound);
                        }
                        return new u_2(false, "UserBillerBeneficiaries(com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries).\n Expected:\n" + billerExpected + "\n Found:\n" + billerFound);
                    }
                    return new u_2(false, "UserBeneficiary(com.solbenix.sibmobileapp.data.models.UserBeneficiary).\n Expected:\n" + beneficiaryExpected + "\n Found:\n" + beneficiaryFound);
                }
                return new u_2(false, "UsersAccounts(com.solbenix.sibmobileapp.data.models.responses.UsersAccounts).\n Expected:\n" + usersAccountsExpected + "\n Found:\n" + usersAccountsFound);
            }
        });
        Context context = configuration.a;
        j_2.e(context, "context");
        // Dereferences configuration.c, so a null there fails here with NullPointerException
        // rather than later.
        configuration.c.getClass();
        return new h(context, configuration.b, callback);
    }

    @Override
    public List<Object> getAutoMigrations(Map<Class<Object>, Object> map) {
        // No auto-migrations are declared, and the map argument is not read.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation requires.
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
