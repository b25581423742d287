/*
 * Converts the price map to and from JSON with Gson so Room can keep it in one text column.
 */
package app.billing.model;

import androidx.room.TypeConverter;

import com.billing.pay.db.PriceDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class PriceMapConverter {

  @TypeConverter
  public Map<String, List<PriceDetails>> fromJson(String mPriceString) {
    Gson gson = new Gson();
    // The TypeToken keeps the generic types, so decoded lists hold PriceDetails objects rather
    // than untyped maps.
    Type type = new TypeToken<Map<String, List<PriceDetails>>>() {}.getType();
    return gson.fromJson(mPriceString, type);
  }

  @TypeConverter
  public String toJson(Map<String, List<PriceDetails>> mPrices) {
    Gson gson = new Gson();
    return gson.toJson(mPrices);
  }
}
