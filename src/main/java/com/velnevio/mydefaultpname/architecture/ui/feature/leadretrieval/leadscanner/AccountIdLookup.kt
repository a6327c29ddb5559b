/*
 * Resolves an attendee's account number by querying the local attendee table by email, member ID,
 * registration ID, or email plus name. Each method gets the attendee DAO from the injected
 * database helper, builds a where clause, takes the first matching row and turns it into an Int.
 * The methods share no state, so they can be called in any order, and database errors surface as
 * SQLException.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.database.EventDatabaseHelper
import java.sql.SQLException
import javax.inject.Inject

/**
 * Looks up an attendee's `accountID` from the local attendee (`AppUser`) table.
 *
 * Each method returns the numeric `accountID` of the first matching attendee,
 * or `-1` when no match with an `accountID` exists.
 */
class AccountIdLookup @Inject constructor(
    private val database: EventDatabaseHelper
) {

    @Throws(SQLException::class)
    fun accountIdByEmail(email: String): Int {
        val appUserDAO = database.getAppUserDao()
        val queryBuilder = appUserDAO.queryBuilder()
        // The same value is tested against both email and emailCore, so a match in either column
        // counts. No ordering is applied, so with several matches the row returned is whichever
        // comes first.
        queryBuilder.where().eq("email", email).or().eq("emailCore", email)
        val appUser: AppUser? = appUserDAO.queryForFirst(queryBuilder.prepare())
        // -1 covers both no matching row and a row whose accountID is null, so callers check for
        // -1 and never see null.
        return appUser?.accountID?.toInt() ?: -1
    }

    @Throws(SQLException::class)
    fun accountIdByMemberId(memberId: String): Int {
        val appUserDAO = database.getAppUserDao()
        val queryBuilder = appUserDAO.queryBuilder()
        queryBuilder.where().eq("memberID", memberId)
        val appUser: AppUser? = appUserDAO.queryForFirst(queryBuilder.prepare())
        return appUser?.accountID?.toInt() ?: -1
    }

    @Throws(SQLException::class)
    fun accountIdByEmailAndName(email: String?, firstName: String?, lastName: String?): Int {
        val appUserDAO = database.getAppUserDao()
        val queryBuilder = appUserDAO.queryBuilder()
        queryBuilder.where().eq("email", email).or().eq("emailCore", email)
            .and().eq("firstName", firstName)
            .and().eq("lastName", lastName)
        val appUser: AppUser? = appUserDAO.queryForFirst(queryBuilder.prepare())
        return appUser?.accountID?.toInt() ?: -1
    }

    @Throws(SQLException::class)
    fun accountIdByRegId(regId: String): Int {
        val appUserDAO = database.getAppUserDao()
        val queryBuilder = appUserDAO.queryBuilder()
        queryBuilder.where().eq("regID", regId)
        val appUser: AppUser? = appUserDAO.queryForFirst(queryBuilder.prepare())
        return appUser?.accountID?.toInt() ?: -1
    }
}
