package com.bravo.soft.tools;

/**
 * A sprite animation. The scene names it for its fields but plays none, so it holds nothing.
 */
public class Animation {
}
