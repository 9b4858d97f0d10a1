/*
 * Sets a Hits count of 2 on an owner and takes a copy, then merges another Hits of 3 into the
 * copy. It expects 5 in the copy, 2 still in the owner, and the copy as the only state the handler
 * receives once submitted.
 */
package com.google.android.gms.measurement;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.b.ku;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MeasurementStateTest {

    /**
     * Merging adds this count into the target's; the cast requires the target to be a Hits.
     */
    public static class Hits extends f {
        int count;

        @Override
        public void a(f target) {
            ((Hits) target).count += count;
        }
    }

    static class Owner extends g<Owner> {
        Owner(h handler) {
            super(handler, new ku());
        }
    }

    @Test
    public void aStateIsCopiedMergedAndSubmittedToItsHandler() {
        // The handler records every state it receives, in order.
        List<d_2> submitted = new ArrayList<>();
        Owner owner = new Owner(new h() {
            @Override
            public void a(d_2 state) {
                submitted.add(state);
            }
        });
        owner.j().b(Hits.class).count = 2;
        d_2 copy = owner.i();
        Hits more = new Hits();
        more.count = 3;
        copy.a(more);
        assertEquals(5, copy.a(Hits.class).count);
        assertEquals(2, owner.j().a(Hits.class).count);
        copy.e();
        assertEquals(List.of(copy), submitted);
    }
}
