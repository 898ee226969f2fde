// Stand-in for Brigadier: not the real library; marker for exception kinds.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
