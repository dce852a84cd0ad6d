package com.lorradex.db;

import com.lorradex.gz.RenderContext;

/** A source of dynamic-render layout templates; a type it has no template for gets null. */
public class BaseTemplate {
    public String getTemplate(RenderContext context, int position, int type) {
        return null;
    }
}
