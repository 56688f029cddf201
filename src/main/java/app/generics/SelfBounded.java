/*
 * Declares no members; its type parameter T must itself implement SelfBounded of T.
 */
package app.generics;

public interface SelfBounded<T extends SelfBounded<T>>{
}
