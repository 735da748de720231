package items

/** An option of a single-choice list. */
interface SelectableItem
