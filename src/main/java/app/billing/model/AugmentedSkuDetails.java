/*
 * Room entity for one product's details, keyed by productId, with a purchasable flag, a refresh
 * time and price lists grouped under string keys. The DAO code stores the price map as one JSON
 * text column through PriceMapConverter.
 */
package app.billing.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.billing.pay.db.PriceDetails;

import java.util.List;
import java.util.Map;

@Entity
public class AugmentedSkuDetails {

  @NonNull @PrimaryKey public String productId;
  /**
   * A new instance starts as true. Reads overwrite it from the stored integer, where any non-zero
   * value means true.
   */
  public boolean canPurchase = true; // 是否可以购买
  public long refreshTime; // 商品详情的更新时间
  public String type;
  public String title;
  public String description;
  public String name;
  public Map<String, List<PriceDetails>> mPrices; // 商品价格


  @Override
  public String toString() {
    return "AugmentedSkuDetails{" +
        "productId='" + productId + '\'' +
        ", type='" + type + '\'' +
        ", title='" + title + '\'' +
        ", description='" + description + '\'' +
        ", name='" + name + '\'' +
        ", refreshTime=" + refreshTime +
        ", mPrices=" + mPrices +
        ", canPurchase=" + canPurchase +
        '}';
  }
}
