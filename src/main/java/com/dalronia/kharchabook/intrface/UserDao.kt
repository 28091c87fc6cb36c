/*
 * Room data access interface for the userProfile table: it looks up one UserProfile by userID,
 * returning null when no row matches, and inserts, updates or deletes whole rows.
 */
package com.dalronia.kharchabook.intrface

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dalronia.kharchabook.models.UserProfile

//DAO
@Dao
interface UserDao {
    @Query("SELECT * FROM userProfile WHERE userID=:userID")
    fun getUserById(userID: String): UserProfile?

    @Insert
    fun insert(userProfile: UserProfile)

    @Update
    fun update(userProfile: UserProfile)

    @Delete
    fun delete(userProfile: UserProfile)
}
