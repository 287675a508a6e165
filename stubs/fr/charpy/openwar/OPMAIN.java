// Stand-in for OpenWar's main mod class (OpenWar is another mod, not built here): holds its faction manager.
package fr.charpy.openwar;

import fr.charpy.openwar.faction.FactionManager;
import net.minecraftforge.fml.common.Mod;

@Mod(modid = "openwar", name = "OpenWar", version = "1")
public class OPMAIN {
    public static FactionManager factionManager = new FactionManager();
}
