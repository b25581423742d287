package app.ads;

/**
 * Implemented by activities that are told when they may continue after the consent flow.
 */
public interface ConsentHost {

  void onReady();

}
