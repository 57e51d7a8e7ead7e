// Stand-in for JPTabBar (com.jpeng.jptabbar.anno.SeleIcons), which no registry serves. Marks the
// field of the hosting Activity that holds the icons of the selected tab (an int[] of drawable
// ids); JPTabBar reads it when it is built.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SeleIcons {
}
