/*
 * Declares an empty type with no fields or methods.
 */
package com.belsatia.iijssignature.Wrapper;

public class ExhibitorManualHeadingWrapper
{
}
