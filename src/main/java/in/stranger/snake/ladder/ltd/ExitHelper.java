/*
 * Declares an empty class with no fields or methods.
 */
package in.stranger.snake.ladder.ltd;

public class ExitHelper
{
}
