/*
 * Holds one compile-time constant flag, enabled, which is always true.
 */
package in.stranger.snake.ladder.ltd;

public final class AppConfig {
	public static final boolean enabled = true;
}
