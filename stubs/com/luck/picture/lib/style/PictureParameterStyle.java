/*
 * Stand-in for PictureSelector 2.x's style.PictureParameterStyle: the picker's look. The stand-in
 * picker has one look, so this only carries the type.
 */
package com.luck.picture.lib.style;

public class PictureParameterStyle {
}
