package listener;

/**
 * Marker for a receiver of audio attributes; it declares no callback.
 */
public interface AudioAttributesListener {
}
