/*
 * Lets a player be prepared for entity tracking afresh before it is registered again.
 */
package pridetix.commands.possession.interfaces;

public interface ServerPlayerWithPossessionTracking
{
    void prepareEntityTracking$TISCM();
}
