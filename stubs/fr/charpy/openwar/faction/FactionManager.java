// Stand-in for OpenWar's FactionManager (OpenWar is another mod, not built here): keeps the chunk claims put in.
package fr.charpy.openwar.faction;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.chunk.Chunk;

public class FactionManager {
    private final Map<String, Faction> claims = new HashMap<>();

    public Faction getFactionByChunk(Chunk chunk) {
        return claims.get(chunk.field_76635_g + "," + chunk.field_76647_h);
    }

    public void claim(Faction faction, int chunkX, int chunkZ) {
        claims.put(chunkX + "," + chunkZ, faction);
    }
}
