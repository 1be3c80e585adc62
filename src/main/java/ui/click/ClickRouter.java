/*
 * Routes a view click to one of two data bindings: kind 0 treats target as a
 * MembershipPlansBinding and sets its view model's selectedSku, and any other kind treats it as a
 * CalculatorBindingImpl and passes a code to its ActionHandler. In both branches index picks the
 * action, an index without a case does nothing, and a null controller or handler drops the click.
 * All fields are final, so one instance keeps the same routing for every click it receives.
 */
package ui.click;

import app.membership.billing.MembershipViewModel;
import app.vault.databinding.MembershipPlansBinding;

import calculator.databinding.CalculatorBindingImpl;

import android.view.View;

import handlers.ActionHandler;

/**
 * Click listener that forwards a click to one of two bindings, chosen by {@link #kind};
 * {@link #index} identifies the clicked view.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * 0 selects the membership branch; every other value selects the calculator branch.
     */
    public final int kind;
    /**
     * Must be of the binding type that kind selects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Matched against case labels in onClick; its meaning depends on kind, since the membership
     * branch uses 1 to 3 and the calculator branch a wider set.
     */
    public final int index;

    /**
     * Arguments come in the order index, kind, target, which differs from the field order.
     */
    public ClickRouter(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Exactly one outer branch runs per click, and each inner case breaks after one action.
        switch (kind) {
            case 0: {
                MembershipPlansBinding binding = (MembershipPlansBinding) target;
                switch (index) {
                    case 1:
                    {
                        // The controller is read at click time, so a view model bound after
                        // construction is still seen.
                        MembershipViewModel vm = binding.controller;
                        if (vm != null) {
                            // Each membership case sets index minus one: index 1 gives sku 0,
                            // index 3 gives 2.
                            vm.selectedSku.setValue(0);
                        }

                    }
                    break;
                    case 2:
                    {
                        MembershipViewModel vm = binding.controller;
                        // Same null guard: without a bound controller, choosing the second plan
                        // does nothing.
                        if (vm != null) {
                            vm.selectedSku.setValue(1);
                        }

                    }
                    break;
                    case 3:
                    {
                        MembershipViewModel vm = binding.controller;
                        if (vm != null) {
                            vm.selectedSku.setValue(2);
                        }

                    }
                    break;
                    // Any other index leaves selectedSku unchanged.
                    default:
                        break;
                }
                break;

            }
            // Every kind except 0 lands here, so the target must be a CalculatorBindingImpl.
            default: {
                CalculatorBindingImpl binding = (CalculatorBindingImpl) target;
                switch (index) {
                    case 10: {
                        // The handler is fetched per click and may be null when none is bound; the
                        // click is then dropped.
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id = 4
                            vm.handle(4);
                        }

                    }
                    break;
                    case 14: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id = 1
                            vm.handle(1);
                        }

                    }
                    break;
                    // Cases are not in index order; for example index 20 sends 0 and index 7 sends
                    // 8, so find a mapping by its case label, not by position.
                    case 20: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            vm.handle(0);
                        }

                    }
                    break;
                    case 11:
                    {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id = 5
                            vm.handle(5);
                        }

                    }
                    break;
                    case 15:
                    {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id=2
                            vm.handle(2);
                        }

                    }
                    break;
                    case 2:
                    {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id=-2
                            vm.handle(-2);
                        }

                    }
                    break;
                    case 7:
                    {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            vm.handle(8);
                        }

                    }
                    break;
                    case 9:
                    {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // Index 9 sends -5; negative and non-negative codes are interleaved
                            // across indices.
                            vm.handle(-5);
                        }

                    }
                    break;
                    case 13:
                    {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            vm.handle(-6);
                        }

                    }
                    break;
                    case 1: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            vm.handle(-1);
                        }

                    }
                    break;
                    case 4: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id = -3
                            vm.handle(-3);
                        }

                    }
                    break;
                    case 5: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id = -4
                            vm.handle(-4);
                        }

                    }
                    break;
                    case 8: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id= 9
                            vm.handle(9);
                        }

                    }
                    break;
                    case 12: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id = 6
                            vm.handle(6);
                        }

                    }
                    break;
                    case 16: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // id = 3
                            vm.handle(3);
                        }

                    }
                    break;
                    // Indices 17, 18 and 19 send -7, -8 and -9 in turn.
                    case 17: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            vm.handle(-7);
                        }

                    }
                    break;
                    case 18: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            vm.handle(-8);
                        }
                    }
                    break;
                    case 6: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            // Index 6 sends 7, while 8 comes from index 7 and 9 from index 8.
                            vm.handle(7);
                        }

                    }
                    break;
                    case 19: {
                        ActionHandler vm = binding.handler;
                        if (vm != null) {
                            vm.handle(-9);
                        }
                    }
                    break;
                    // Any index with no case, including every index above 20, ends here and
                    // nothing is sent.
                    default:
                        break;
                }

                break;
            }
        }
    }
}
