/* Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK): something the map holds. */
package com.baidu.mapapi.map;

public class Overlay {
}
