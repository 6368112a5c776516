package mod.tesslandia.railwand;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The class the loader constructs for the mod. ModEventSubscriber is found by its own annotation.
 */
@Mod("railwand")
public class RailWand {
    public static final Logger LOGGER = LogManager.getLogger();
}
