/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package app.player;

public interface RenderCallback {

  void onRendered();
}
