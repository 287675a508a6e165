// Stand-in for OpenWar's Faction (OpenWar is another mod, not built here): just a name.
package fr.charpy.openwar.faction;

public class Faction {
    private final String name;

    public Faction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
