/*
 * Classifies a block position by the faction owning its chunk, returning "spawn" or "warzone" when
 * the name matches ignoring case, and otherwise the literal string "null", which is also returned
 * when field_72995_K is set or OPENWAR is off.
 */
package com.dalmeren.common.util;

import com.dalmeren.common.DalmeRen;

import fr.charpy.openwar.OPMAIN;
import fr.charpy.openwar.faction.Faction;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class ServerUtil {

public static String isSpawn(World worldIn, BlockPos pos){
    if (worldIn.field_72995_K) return "null";
     
    if (!DalmeRen.OPENWAR) return "null";
    // Shifting by 4 turns block coordinates into chunk coordinates, so x=37 becomes chunk 2.
    int chunkX = pos.func_177958_n() >> 4;
    int chunkZ = pos.func_177952_p() >> 4;
    Chunk chunk = new Chunk(worldIn, chunkX, chunkZ);
    Faction faction = OPMAIN.factionManager.getFactionByChunk(chunk);
    if (faction == null) return "null";
    if (faction.getName().equalsIgnoreCase("spawn")) {
        return "spawn";
    }
    if (faction.getName().equalsIgnoreCase("warzone")) {
        return "warzone";
    }
    return "null";
}
}
