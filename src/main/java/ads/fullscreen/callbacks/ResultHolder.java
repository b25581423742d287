package ads.fullscreen.callbacks;

/**
 * Holds the result of a successful ad load operation.
 * @param <A> The ad type.
 */
public class ResultHolder<A> {
    public A value = null; // Holds the ad object if loaded successfully
  
    public ResultHolder(A _value) {
        value = _value;
      
    }
   
}
