// Stand-in for the Bukkit API: only the members PlayerDescriptions calls.
package org.bukkit.event;

public interface Listener {
}
