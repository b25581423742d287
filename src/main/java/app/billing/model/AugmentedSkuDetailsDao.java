/*
 * Room DAO marker for AugmentedSkuDetails, declaring no query methods.
 */
package app.billing.model;

import androidx.room.Dao;

@Dao
public interface AugmentedSkuDetailsDao {
}
