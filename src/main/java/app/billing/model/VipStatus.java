/*
 * Room entity for one purchase record keyed by id, holding product, order and token strings.
 */
package app.billing.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class VipStatus {

  @NonNull @PrimaryKey public String id;
  public String productId; //商品Id
  public String orderId;
  public String token;
}
