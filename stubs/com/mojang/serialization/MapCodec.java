// Stand-in for Mojang's MapCodec; the stand-in encodes no block.
package com.mojang.serialization;

public class MapCodec<A> {}
