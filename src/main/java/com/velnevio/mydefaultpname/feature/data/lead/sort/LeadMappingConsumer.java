package com.velnevio.mydefaultpname.feature.data.lead.sort;

import f.a.a.b.c_2;

/**
 * Stateless callback shared through INSTANCE; it ignores the value it receives.
 */
public final class LeadMappingConsumer implements c_2 {
    public static final LeadMappingConsumer INSTANCE = new LeadMappingConsumer();

    private LeadMappingConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Runs the same call with a fixed message for every element, whatever its content.
        j.a.a.a("Mapping lead id to Lead Object");
    }
}
