// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: how a panel stacks its children.
package com.galdara.x4ui.client.gui.component.layout;

public enum FlexDirection { NONE, HORIZONTAL, VERTICAL }
