/*
 * Stand-in for AndEngine (not the engine's own code): a layer that grows with its entities.
 */
package org.anddev.andengine.entity.layer;

public class DynamicCapacityLayer extends Layer {
}
