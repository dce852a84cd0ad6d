package com.lorradex.gz;

/** What a template is rendered for; templates are picked by type alone, so it carries nothing. */
public class RenderContext {
}
