/*
 * Mod entry point. It logs once at startup and registers the possess command each time the command
 * registration event fires.
 */
package pridetix;

import pridetix.commands.possession.PossessCommand;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrideTixMod implements ModInitializer
{
    public static final Logger LOGGER = LoggerFactory.getLogger("PrideTix");

    @Override
    public void onInitialize()
    {
        LOGGER.info("Initializing PrideTix");
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> PossessCommand.register(dispatcher));
    }
}
