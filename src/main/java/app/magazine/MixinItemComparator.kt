package app.magazine

/**
 * Orders positioned values by their position.
 */
internal class MixinItemComparator<T> : Comparator<PositionedValue<T>> {
    /**
     * Sorts ascending by position; items with equal positions keep their provider order because
     * sortedWith is stable.
     */
    override fun compare(o1: PositionedValue<T>, o2: PositionedValue<T>): Int =
            compareValues(o1.position, o2.position)
}
