/*
 * Room DAO marker for VipStatus, declaring no query methods.
 */
package app.billing.model;

import androidx.room.Dao;

@Dao
public interface VipStatusDao {
}
