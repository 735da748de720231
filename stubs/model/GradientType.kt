// Stand-in for the app builder's UI library (not served by any registry): how a colour model is painted.
package model

enum class GradientType { SOLID, LINEAR, RADIAL }
