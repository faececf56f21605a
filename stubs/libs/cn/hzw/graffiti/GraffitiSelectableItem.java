/* Stand-in for the Graffiti library 4.x (cn.hzw.graffiti), which no reachable registry serves; only what ImageEditFragment calls. */
package cn.hzw.graffiti;

/** An item that can be selected on the canvas; this stand-in creates none. */
public interface GraffitiSelectableItem {
}
