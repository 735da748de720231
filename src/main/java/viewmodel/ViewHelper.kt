package viewmodel

/** Slot HomeActivity keeps for a screen helper; it holds nothing yet. */
class ViewHelper
