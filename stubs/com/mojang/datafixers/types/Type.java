// Stand-in for Mojang's datafixer Type; the stand-in fixes no data.
package com.mojang.datafixers.types;

public class Type<A> {}
